// Stand-in for the Play Games players (stubs/): the current player, which is the one local player.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

public class PlayersWrapper extends AbsObjectWrapper<Object> {
    public void Initialize() {
        setObject(LocalGames.LOCAL);
    }

    public String getCurrentPlayerId() { return LocalGames.LOCAL.id; }

    public PlayerWrapper getCurrentPlayer() {
        PlayerWrapper p = new PlayerWrapper();
        p.setObject(LocalGames.LOCAL);
        return p;
    }
}
