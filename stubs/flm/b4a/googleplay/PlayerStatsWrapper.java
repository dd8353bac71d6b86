// Stand-in for the Play Games player stats (stubs/): fixed neutral values (no server keeps statistics).
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Getters read a local LocalGames.Stats object, whereas the library's values come from Google's
 * servers.
 */
public class PlayerStatsWrapper extends AbsObjectWrapper<LocalGames.Stats> {
    public float getAverageSessionLength() { return getObject().averageSessionLength; }
    public float getChurnProbability() { return getObject().churnProbability; }
    public int getDaysSinceLastPlayed() { return getObject().daysSinceLastPlayed; }
    public int getNumberOfSessions() { return getObject().numberOfSessions; }
    public float getSessionPercentile() { return getObject().sessionPercentile; }
    public int getNumberOfPurchases() { return getObject().numberOfPurchases; }
    public float getSpendPercentile() { return getObject().spendPercentile; }
    public float getSpendProbability() { return getObject().spendProbability; }
}
