// Stand-in for the Play Games players (stubs/): a player (here the one local player).
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

public class PlayerWrapper extends AbsObjectWrapper<LocalGames.Player> {
    public String getPlayerId() { return getObject().id; }

    public String getDisplayName() { return getObject().displayName; }
}
