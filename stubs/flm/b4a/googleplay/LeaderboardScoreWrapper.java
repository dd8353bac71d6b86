// Stand-in for the Play Games leaderboards (stubs/): one entry of a top-scores list (a score kept on this device).
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

public class LeaderboardScoreWrapper extends AbsObjectWrapper<LocalGames.Score> {
    public String getDisplayRank() { return String.valueOf(getObject().rank); }

    public String getDisplayScore() { return String.valueOf(getObject().value); }

    public String getScoreHolderDisplayName() { return getObject().holder.displayName; }

    /** The local player has no icon image: throws, and the caller shows its own placeholder. */
    public void GetScoreHolderIconImage(BA ba, ImageViewWrapper ImageView) {
        throw new IllegalStateException("The score holder has no icon image.");
    }
}
