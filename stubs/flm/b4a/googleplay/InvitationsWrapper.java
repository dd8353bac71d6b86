// Stand-in for the Play Games invitations (stubs/): the listener of received invitations; with no other players none ever arrives.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class InvitationsWrapper extends AbsObjectWrapper<Object> {
    private BA listener;

    public void Initialize() {
        setObject(LocalGames.LOCAL);
    }

    /** GPC_onInvitationReceived / GPC_onInvitationRemoved would go to ba (no invitation comes). */
    public void RegisterInvitationListener(BA ba) {
        listener = ba;
    }
}
