// Stand-in for the Play Games real-time rooms (stubs/): a player in a room (status 2 = joined).
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

public class ParticipantWrapper extends AbsObjectWrapper<LocalGames.Participant> {
    public String getParticipantId() { return getObject().id; }

    public String getDisplayName() { return getObject().player.displayName; }

    public int getStatus() { return getObject().status; }

    /** The local player has no icon image: throws, and the caller shows its own placeholder. */
    public void GetIconImage(BA ba, ImageViewWrapper ImageView) {
        throw new IllegalStateException("The participant has no icon image.");
    }
}
