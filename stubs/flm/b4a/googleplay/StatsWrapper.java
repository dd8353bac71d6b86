// Stand-in for the Play Games player stats (stubs/): answers through the result event with StatusCode 0 and fixed neutral PlayerStats.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StatsWrapper extends AbsObjectWrapper<Object> {
    /** Result: StatusCode, PlayerStats (PlayerStatsWrapper). */
    public PendingResultWrapper LoadCurrentPlayerStats(boolean ForceReload) {
        if (!LocalGames.session().isSignedIn())
            return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_NOT_SIGNED_IN));
        PlayerStatsWrapper w = new PlayerStatsWrapper();
        w.setObject(new LocalGames.Stats());
        return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_OK, "PlayerStats", w));
    }
}
