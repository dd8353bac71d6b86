// Stand-in for the Play Games leaderboards (stubs/): the answer to a score submission, per time span (0 daily, 1 weekly, 2 all time).
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ScoreSubmissionDataWrapper extends AbsObjectWrapper<LocalGames.Submission> {
    /** True when the submitted score beat the score kept for the span (or there was none). */
    public boolean IsNewBest(int TimeSpan) { return getObject().newBest[TimeSpan]; }

    /** The best score of the span after the submission. */
    public String GetFormattedScore(int TimeSpan) { return String.valueOf(getObject().best[TimeSpan]); }
}
