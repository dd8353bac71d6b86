/*
 * Plays the timed challenge through Device. Each run passes the splash, taps the button tagged 3
 * on the title screen to reach the level list and remembers that screen as below, then taps "Time
 * Challenge" to open flowtime's challenge list. Boards are solved by reading a level's paths from
 * the app's own level database and dragging them cell by cell over the board panel on the screen,
 * so the app's touch handling does the work. Assertions read the screen and the statics of
 * flowtime, timeboard and datamod, and best scores are read and written through statemanager under
 * the key TimeScore:i.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/** The timed challenge (flowtime): challenge list, countdown run, end panel, scoreboard (timeboard). */
public class FlowtimeTest extends AppTest {
    /**
     * List order of the challenges; index i is the number passed to start and the i of the
     * TimeScore:i setting. Challenge 0 counts down from 30 s and challenge 1 from 60 s, as the
     * tests assert.
     */
    private static final String[] TITLES = {"تحدي ال30 ثانية", "تحدي الدقيقة", "تحدي الدقيقتان",
            "تحدي الثلاث دقائق", "تحدي الاربع دقائق", "تحدي الخمس دقائق"};
    /** The screen the challenge list was opened from. */
    private Activity below;

    /** From the title screen through the level list (mylevel) to the challenge list. */
    private void openList() {
        pastSplash();
        d.tap(tagged(Button.class, 3));
        below = d.top();
        assertTrue(below instanceof mylevel);
        challengeList();
    }

    /** The level list's button to the challenge list. */
    private void challengeList() {
        // Every shown button with that text gets a tap; the 300 ms wait lets flowtime come to the
        // front.
        for (Button b : shown(Button.class))
            if (b.getText().toString().equals("Time Challenge"))
                d.tap(b);
        d.waitMs(300);
        assertTrue(d.top() instanceof flowtime);
    }

    private TextView label(String text) {
        for (TextView v : shown(TextView.class))
            if (v.getText().toString().equals(text))
                return v;
        throw new AssertionError("no " + text + "\n" + d.views());
    }

    /** The row of challenge i in the list on the screen. */
    private ViewGroup row(int i) {
        // The title label's parent is the row; the row's second child holds its score text.
        return (ViewGroup) label(TITLES[i]).getParent();
    }

    private void start(int challenge) {
        openList();
        d.tap(row(challenge));
    }

    private String timeLabel() {
        return flowtime.mostCurrent._datalbl2.getText();
    }

    private static String counts(int seconds, int solved) {
        // Three-digit, zero-padded numbers: counts(59, 0) shows the seconds as 059 and the solved
        // count as 000.
        return String.format("الزمن : %03d استطعت ان تحل : %03d", seconds, solved);
    }

    private static String best(int i) throws Exception {
        // "none" while the challenge has no saved best.
        return statemanager._getsetting2(null, "TimeScore:" + i, "none");
    }

    /** The solution paths of a level as fldata.db keeps them. */
    private static String[] paths(int id) {
        Cursor c = flowtime._sql1.getObject().rawQuery("SELECT levd2 FROM flevel WHERE id=?", new String[] {"" + id});
        c.moveToFirst();
        // levd2 holds Base64 text that decodes to paths separated by ';', each a comma-separated
        // list of cell numbers.
        return new String(java.util.Base64.getDecoder().decode(c.getString(0))).split(";");
    }

    /** Drags one path (cells row*N+col) over the board on the screen. */
    private void draw(String path) {
        View board = flowtime.mostCurrent._pnlcontainer.getObject();
        int[] loc = new int[2];
        board.getLocationOnScreen(loc);
        // Cells are square, side = board width / celldim. With n = 5 and a 500-pixel board, cell
        // 17 is row 3, column 2, so its centre is 250 px right of and 350 px below the board's
        // corner.
        int n = flowtime._celldim;
        float side = board.getWidth() / (float) n;
        String[] cells = path.split(",");
        float[] xy = new float[cells.length * 2];
        for (int i = 0; i < cells.length; i++) {
            int cell = Integer.parseInt(cells[i]);
            xy[2 * i] = loc[0] + (cell % n + 0.5f) * side;
            xy[2 * i + 1] = loc[1] + (cell / n + 0.5f) * side;
        }
        d.drag(xy);
    }

    private void solve(int id) {
        // Drawing every path of a level completes that board.
        for (String p : paths(id))
            draw(p);
    }

    private View barButton(int tag) {
        // The button tagged t is child t-1 of the bar; the tests use 1 as previous, 2 as next, 3
        // as reload and 4 as sound.
        return flowtime.mostCurrent._bpnl.getObject().getChildAt(tag - 1);
    }

    private static int colour(View v) {
        // The pixel at (1, 1) of the background bitmap serves as its colour, so a switch of image
        // between sound on and off shows as a changed value.
        return ((android.graphics.drawable.BitmapDrawable) v.getBackground()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void challengeListShowsSixChallengesWithTheirBestAndCloses() throws Exception {
        pastSplash();
        // Written before the list is built, so the third row shows 7 and every other row 0.
        statemanager._setsetting(null, "TimeScore:2", "7");
        openList();
        ViewGroup list = (ViewGroup) row(0).getParent();
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertSame(list, row(i).getParent());
            assertEquals("Score :" + (i == 2 ? 7 : 0), ((TextView) row(i).getChildAt(1)).getText().toString());
        }
        // The select panel's second child is its close button.
        d.tap(flowtime.mostCurrent._selectpnl.getObject().getChildAt(1));
        assertSame("the close button leaves", below, d.top());
        assertNull(flowtime.mostCurrent);
    }

    @Test
    public void choosingAChallengeCountsDownAndEachSolvedBoardLoadsTheNext() {
        start(1);
        // Starting a run takes the list panel out of its parent.
        assertNull("the list is gone", flowtime.mostCurrent._selectpnl.getObject().getParent());
        assertEquals(1, flowtime._timerlevelid);
        assertEquals(5, flowtime._celldim);
        assertEquals(counts(60, 0), timeLabel());
        d.waitMs(1000);
        assertEquals(counts(59, 0), timeLabel());
        solve(1);
        assertEquals(1, flowtime._solvedcount);
        assertEquals("the next board at once", 2, flowtime._timerlevelid);
        // The remaining seconds are read from the app, since dragging three paths has taken some
        // of the clock.
        assertEquals(counts(flowtime._timervalue, 1), timeLabel());
        int occupied = 0;
        for (int c = 0; c < 25; c++)
            occupied += flowtime._bstate[c];
        // A newly loaded board marks only its end points in bstate, two per path, over the 25
        // cells of a 5-by-5 board.
        assertEquals("only the end points of board 2", 2 * paths(2).length, occupied);
        solve(2);
        solve(3);
        assertEquals(3, flowtime._solvedcount);
        assertEquals(4, flowtime._timerlevelid);
        assertTrue(flowtime._timervalue < 59);
        assertEquals(counts(flowtime._timervalue, 3), timeLabel());
    }

    @Test
    public void atZeroTheEndPanelShowsTheCountAndABetterScoreIsKept() throws Exception {
        start(0);
        solve(1);
        // 30 s of waiting runs past the end of the 30-second challenge started by start(0).
        d.waitMs(30000);
        label("لقد قمت بحل : 1  في " + TITLES[0]);
        assertEquals("1", best(0));
        // On the end panel, tag 1 plays again, 2 opens the scoreboard and 3 closes.
        d.tap(tagged(Button.class, 1));
        assertEquals("Play again shows the list with the new best", "Score :1", ((TextView) row(0).getChildAt(1)).getText().toString());
        d.tap(row(0));
        assertEquals(counts(30, 0), timeLabel());
        d.waitMs(30000);
        label("لقد قمت بحل : 0  في " + TITLES[0]);
        assertEquals("a lower score is not kept", "1", best(0));
        d.tap(tagged(Button.class, 3));
        assertSame("close leaves", below, d.top());
    }

    @Test
    public void scoreboardShowsTheEndedChallengeAndEveryBest() throws Exception {
        pastSplash();
        statemanager._setsetting(null, "TimeScore:0", "4");
        statemanager._setsetting(null, "TimeScore:3", "5");
        start(0);
        // Two runs, the second from a challenge list opened again: the scoreboard is left by its
        // close button the first time and by back the second, and each time flowtime is gone too.
        // The best stays 4 because a score of 1 is lower.
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                challengeList();
                d.tap(row(0));
            }
            solve(1);
            d.waitMs(30000);
            d.tap(tagged(Button.class, 2));
            assertTrue(d.top() instanceof timeboard);
            assertEquals(0, datamod._timechaid);
            assertEquals(1, datamod._timechascore);
            assertEquals(TITLES[0], timeboard.mostCurrent._lbltitle.getText());
            assertEquals("Score : 1", timeboard.mostCurrent._lblscore.getText());
            assertEquals("Best : 4", timeboard.mostCurrent._lblbest.getText());
            ViewGroup list = timeboard.mostCurrent._listpnl.getObject();
            assertEquals(6, list.getChildCount());
            for (int i = 0; i < 6; i++) {
                ViewGroup r = (ViewGroup) list.getChildAt(i);
                assertEquals(TITLES[i], ((TextView) r.getChildAt(0)).getText().toString());
                assertEquals("Score :" + (i == 0 ? 4 : i == 3 ? 5 : 0), ((TextView) r.getChildAt(1)).getText().toString());
            }
            if (run == 0)
                d.tap(timeboard.mostCurrent._btclose.getObject());
            else
                d.back();
            assertSame(below, d.top());
            assertNull(flowtime.mostCurrent);
        }
    }

    @Test
    public void theFourButtonsUnderTheBoard() {
        start(5);
        d.tap(barButton(2));
        assertEquals("next", 2, flowtime._timerlevelid);
        d.tap(barButton(1));
        assertEquals("previous", 1, flowtime._timerlevelid);
        d.tap(barButton(1));
        assertEquals("no level before 1", 1, flowtime._timerlevelid);
        String first = paths(1)[0];
        draw(first);
        // Level 1's first path runs through cell 15, so that cell is occupied until reload clears
        // it.
        assertEquals(1, flowtime._bstate[15]);
        d.tap(barButton(3));
        assertEquals("reload", 1, flowtime._timerlevelid);
        assertEquals("the line is gone", 0, flowtime._bstate[15]);
        assertEquals(0, flowtime._colorcomplete[1]);
        assertEquals(1, flowtime._soundstate);
        int on = colour(barButton(4));
        d.tap(barButton(4));
        assertEquals("sound off", 0, flowtime._soundstate);
        assertNotEquals(on, colour(barButton(4)));
        d.tap(barButton(4));
        assertEquals("sound on", 1, flowtime._soundstate);
        assertEquals(on, colour(barButton(4)));
    }

    @Test
    public void backDuringARunEndsItWithoutSaving() throws Exception {
        start(0);
        solve(1);
        d.back();
        assertSame(below, d.top());
        assertNull(flowtime.mostCurrent);
        // Waiting past the run's length shows that the countdown stopped with the screen: no best
        // is saved and time is left.
        d.waitMs(31000);
        assertEquals("none", best(0));
        assertTrue(flowtime._timervalue > 0);
    }

    @Test
    public void aBoardCountsOnlyWhenEveryPairIsJoinedAlongFreeCells() {
        start(5);
        String[] p = paths(1);
        // A drag from cell 16 through 17 towards 12; cell 12 keeps colour 4, and the line left
        // unfinished is removed at release.
        draw("16,17,12");
        assertEquals("another colour's end point is not entered", flowtime._colorcode[4], flowtime._bcolor[12]);
        assertEquals("an unfinished line is removed", 0, flowtime._bstate[17]);
        assertEquals(0, flowtime._colorcomplete[1]);
        for (int i = 0; i < p.length - 1; i++)
            draw(p[i]);
        assertEquals(0, flowtime._solvedcount);
        draw(p[p.length - 1]);
        assertEquals(1, flowtime._solvedcount);
    }

    @Test
    public void nextSkipsBoardsLargerThanFive() {
        start(5);
        // 52 taps of next move from level 1 to 53.
        for (int i = 1; i < 53; i++)
            d.tap(barButton(2));
        assertEquals(53, flowtime._timerlevelid);
        d.tap(barButton(2));
        // Next skips levels 54 to 58, so the board side stays 5.
        assertEquals("54 to 58 have sides over 5", 59, flowtime._timerlevelid);
        assertEquals(5, flowtime._celldim);
    }
}
