// Stand-in for the Play Games leaderboards (stubs/): keeps the scores submitted on this device per leaderboard id and answers from them through the result event (a Map with StatusCode 0 and ScoreData / Leaderboards / Scores).
package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class LeaderboardsWrapper extends AbsObjectWrapper<Object> {
    public void Initialize() {
        setObject(LocalGames.LOCAL);
    }

    /** Keeps the score; result: StatusCode, ScoreData (ScoreSubmissionDataWrapper). */
    public PendingResultWrapper SubmitScoreImmediate(String LeaderboardId, long Score) {
        LocalGames s = LocalGames.session();
        if (!s.isSignedIn())
            return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_NOT_SIGNED_IN));
        ScoreSubmissionDataWrapper d = new ScoreSubmissionDataWrapper();
        d.setObject(s.submit(LeaderboardId, Score));
        return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_OK, "ScoreData", d));
    }

    /** Result: StatusCode, Leaderboards (LeaderboardWrapper[], the ids with a score on this device). */
    public PendingResultWrapper LoadLeaderboardMetadata(boolean ForceReload) {
        LocalGames s = LocalGames.session();
        if (!s.isSignedIn())
            return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_NOT_SIGNED_IN));
        ArrayList<String> ids = s.leaderboardIds();
        LeaderboardWrapper[] boards = new LeaderboardWrapper[ids.size()];
        for (int i = 0; i < boards.length; i++) {
            boards[i] = new LeaderboardWrapper();
            boards[i].setObject(ids.get(i));
        }
        return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_OK, "Leaderboards", boards));
    }

    /** Result: StatusCode, Scores (LeaderboardScoreWrapper[]: the local player's best of the span,
     *  rank 1, when there is one). Collection (public / social) makes no difference here. */
    public PendingResultWrapper LoadTopScores(String LeaderboardId, int TimeSpan, int Collection, int MaxResults) {
        LocalGames s = LocalGames.session();
        if (!s.isSignedIn())
            return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_NOT_SIGNED_IN));
        long[] best = s.best(LeaderboardId, TimeSpan, System.currentTimeMillis());
        LeaderboardScoreWrapper[] scores;
        if (best == null || MaxResults < 1) {
            scores = new LeaderboardScoreWrapper[0];
        } else {
            LeaderboardScoreWrapper w = new LeaderboardScoreWrapper();
            w.setObject(new LocalGames.Score(LeaderboardId, TimeSpan, best[0], best[1], 1, LocalGames.LOCAL));
            scores = new LeaderboardScoreWrapper[] {w};
        }
        return new PendingResultWrapper(PendingResultWrapper.result(LocalGames.STATUS_OK, "Scores", scores));
    }

    /** Google's leaderboard screen (not there: Utils.StartActivityForResult answers cancelled). */
    public Intent GetLeaderboardIntent(String LeaderboardId) {
        return new Intent("flm.b4a.googleplay.SHOW_LEADERBOARD").putExtra("leaderboard_id", LeaderboardId);
    }

    public Intent GetAllLeaderboardsIntent() {
        return new Intent("flm.b4a.googleplay.SHOW_LEADERBOARDS");
    }
}
