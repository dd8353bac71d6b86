/*
 * Robolectric tests of the leaderboard screen showscore and its clsconnection. openScores writes
 * finish and stars into flevel for levels 1 and 2 (3 + 2 = 5 stars) and opens the screen from the
 * title screen. press taps a button by tag and waits. enabled() reports buttons 1 to 6 as a
 * pattern, so the tests can check the sign-in state along with toasts and shown texts.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;

/** The leaderboard screen (showscore) with clsconnection and the Play Games stand-in. */
public class ShowscoreTest extends AppTest {
    /** Finishes levels 1 and 2 with 3 and 2 stars, then taps the title screen's score button. */
    private void openScores() throws Exception {
        pastSplash();
        finish(1, 3);
        finish(2, 2);
        d.tap(tagged(Button.class, 1));
        d.waitMs(200);
    }

    private static void finish(int level, int stars) throws Exception {
        // Both updates share the where map, so only the row with id = level changes.
        Map where = new Map();
        where.Initialize();
        where.Put("id", level);
        dbutils._updaterecord(null, main._sql1, "flevel", "finish", 1, where);
        dbutils._updaterecord(null, main._sql1, "flevel", "stars", stars, where);
    }

    /** Enabled state of the buttons tagged 1..6, as "+" (enabled) and "-" (disabled). */
    private String enabled() {
        // "+---++" means buttons 1, 5 and 6 enabled, the signed-out pattern; "-+++++" is the
        // signed-in one.
        StringBuilder sb = new StringBuilder();
        for (int tag = 1; tag <= 6; tag++)
            sb.append(tagged(Button.class, tag).isEnabled() ? '+' : '-');
        return sb.toString();
    }

    private void press(int tag) {
        d.tap(tagged(Button.class, tag));
        d.waitMs(200);
    }

    @Test
    public void scoreButtonOpensShowscoreSignedOut() throws Exception {
        openScores();
        assertTrue(d.top() instanceof showscore);
        // The score to send is the star total 3 + 2 = 5, held as text.
        assertEquals("5", datamod._lboardsendscore);
        assertEquals(6, shown(Button.class).size());
        assertEquals("+---++", enabled());
    }

    @Test
    public void signInEnablesTheSignedInButtons() throws Exception {
        openScores();
        press(1);
        assertEquals("-+++++", enabled());
        assertFalse("the spinner goes once the leaderboards are loaded", showscore.mostCurrent._pbspinner.getVisible());
    }

    @Test
    public void submitAddsTheStarTotalOnce() throws Exception {
        openScores();
        press(1);
        press(2);
        assertEquals("Your current score has been added 5", toast());
        // Sending the same total again reports no change, with 5 at the end of the toast.
        press(2);
        assertTrue(toast(), toast().startsWith("There is no change to your current score"));
        assertTrue(toast().endsWith("5"));
    }

    @Test
    public void topScoresListsTheLocalPlayerAndCloses() throws Exception {
        openScores();
        press(1);
        press(2);
        press(4);
        assertTrue(showsText("The best players"));
        assertTrue(d.views(), showsText("\"1. Local player\""));
        assertTrue(showsText("\"5\""));
        // Tapping the first child of the top-scores panel closes it and clears _finalscoreshow.
        d.tap(showscore.mostCurrent._finalscorepnl.getObject().getChildAt(0));
        assertFalse(showsText("The best players"));
        assertFalse(showscore._finalscoreshow);
    }

    @Test
    public void leaderboardScreenReturnsAtOnce() throws Exception {
        openScores();
        press(1);
        showscore s = showscore.mostCurrent;
        // Button 3 keeps the same showscore on top and sends no Intent outside.
        press(3);
        assertSame(s, d.top());
        assertTrue(d.outside.isEmpty());
        press(2);
        assertEquals("Your current score has been added 5", toast());
    }

    @Test
    public void signOutThenCloseAndBackLeave() throws Exception {
        openScores();
        press(1);
        press(5);
        assertEquals("+---++", enabled());
        press(1);
        clsconnection c = showscore.mostCurrent._connection;
        // Button 6 closes the screen, and the connection taken just before must be signed out;
        // back does the same below.
        press(6);
        assertSame(main.mostCurrent, d.top());
        assertFalse("closing signs out", c._issignedin());
        d.tap(tagged(Button.class, 1));
        d.waitMs(200);
        press(1);
        c = showscore.mostCurrent._connection;
        d.back();
        assertSame(main.mostCurrent, d.top());
        assertFalse(c._issignedin());
    }

    @Test
    public void signInWithoutNetworkFails() throws Exception {
        openScores();
        ConnectivityManager cm = (ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, sign-in shows the no-network dialog and leaves the signed-out
        // pattern.
        shadowOf(cm).setActiveNetworkInfo(null);
        press(1);
        assertTrue(d.views(), showsText("dialog No data network: You are not connected to the Internet"));
        assertEquals("+---++", enabled());
        assertFalse(showscore.mostCurrent._pbspinner.getVisible());
    }

    @Test
    public void topScoresEmptyUntilSubmittedThenKeptAndBeaten() throws Exception {
        openScores();
        press(1);
        // Before any submit, the list opens with no row for the local player.
        press(4);
        assertTrue("the list opens with no rows", showsText("The best players"));
        assertFalse(showsText("Local player"));
        d.tap(showscore.mostCurrent._finalscorepnl.getObject().getChildAt(0));
        press(2);
        press(6);
        // Level 3 with 3 stars raises the total to 3 + 2 + 3 = 8 for the next visit.
        finish(3, 3);
        d.tap(tagged(Button.class, 1));
        d.waitMs(200);
        assertEquals("8", datamod._lboardsendscore);
        press(1);
        press(4);
        // The list keeps 5 from the first visit until 8 is sent as the new best.
        assertTrue("the score of the first visit is kept", showsText("\"5\""));
        d.tap(showscore.mostCurrent._finalscorepnl.getObject().getChildAt(0));
        press(2);
        assertEquals("a higher total is the new best", "Your current score has been added 8", toast());
    }
}
