// Stand-in for the Play Games invitations (stubs/): an invitation to a room.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

public class InvitationWrapper extends AbsObjectWrapper<LocalGames.Invitation> {
    public String getInvitationId() { return getObject().id; }
}
