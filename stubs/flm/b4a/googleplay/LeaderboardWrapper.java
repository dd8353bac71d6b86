// Stand-in for the Play Games leaderboards (stubs/): one leaderboard's metadata (its id, which is also its name here, and its six span / collection variants).
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class LeaderboardWrapper extends AbsObjectWrapper<String> {
    public String getLeaderboardId() { return getObject(); }

    public String getDisplayName() { return getObject(); }

    /** Daily, weekly and all-time, each public and social. */
    public List getVariants() {
        List l = new List();
        l.Initialize();
        for (String span : new String[] {"daily", "weekly", "all time"})
            for (String collection : new String[] {"public", "social"})
                l.Add(span + " / " + collection);
        return l;
    }
}
