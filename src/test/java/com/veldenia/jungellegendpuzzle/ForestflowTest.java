/*
 * Drives the puzzle screen end to end through the shared test device. play opens a level from the
 * title screen, while row and paths read that level's stored result and solution straight from
 * fldata.db. at turns board cell numbers into screen points from the touch panel's position and
 * the game's static cell count and size. solve drags every stored path as its own stroke, while
 * press and lift split one stroke so a test can inspect the board mid-gesture. press and lift
 * share the down and last fields, so press must run before lift.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The classic puzzle (forestflow): board, strokes, win, result panel, interstitial, buttons. */
public class ForestflowTest extends AppTest {
    // level 1 (5x5, best 4): 16,15,20 | 21,22,23,24,19,14,9,4,3,2,1,0,5,10,11,6 | 7,8,13 | 12,17,18
    // level 3 (5x5, best 5, bridge 6): 2,1,6,11 | 12,7,6,5,0 | 8,3,4,9 | ... | 20,15,10

    private SQLiteDatabase db() {
        // Opens a new read-write handle on every call so exec can update rows. Each caller closes
        // its own handle.
        return SQLiteDatabase.openDatabase(d.app.getFilesDir() + "/fldata.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void exec(String sql) {
        SQLiteDatabase db = db();
        db.execSQL(sql);
        db.close();
    }

    /** finish, stars, mtime, moves of a level. */
    private int[] row(int id) {
        SQLiteDatabase db = db();
        // The id is pasted into the SQL as an int. The cursor closes through try-with-resources,
        // and the handle closes in finally even when reading fails.
        try (Cursor c = db.rawQuery("SELECT finish, stars, mtime, moves FROM flevel WHERE id=" + id, null)) {
            // The result of moveToFirst is not checked, so an id with no row fails on getInt. The
            // array keeps the column order: finish, stars, mtime, moves.
            c.moveToFirst();
            return new int[] {c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)};
        } finally {
            db.close();
        }
    }

    /** The level's solution paths, decoded from levd2. */
    private int[][] paths(int id) {
        SQLiteDatabase db = db();
        try (Cursor c = db.rawQuery("SELECT levd2 FROM flevel WHERE id=" + id, null)) {
            c.moveToFirst();
            // levd2 is decoded as Base64 with flags 0. The text is then split into paths on ';'
            // and each path into cells on ','; for example, "7,8,13" becomes {7, 8, 13}.
            String[] ps = new String(android.util.Base64.decode(c.getString(0), 0)).split(";");
            int[][] out = new int[ps.length][];
            for (int i = 0; i < ps.length; i++) {
                String[] cs = ps[i].split(",");
                out[i] = new int[cs.length];
                for (int j = 0; j < cs.length; j++)
                    out[i][j] = Integer.parseInt(cs[j]);
            }
            return out;
        } finally {
            db.close();
        }
    }

    /** Screen centres of board cells, from the position of the touch panel and the cell size. */
    private float[] at(int... cells) {
        int[] loc = new int[2];
        forestflow.mostCurrent._pnlcontainer.getObject().getLocationOnScreen(loc);
        // _celldim and _blockd are static fields that the game sets while laying out the board, so
        // the level must be open before at is called.
        int n = forestflow._celldim;
        double b = forestflow._blockd;
        float[] xy = new float[cells.length * 2];
        for (int i = 0; i < cells.length; i++) {
            // The column is cell % n and the row is cell / n, and the centre is the origin plus
            // (index + 0.5) times the cell size. For example, with n = 5, cell 13 is column 3, row
            // 2, so x = loc[0] + 3.5b and y = loc[1] + 2.5b. The output holds interleaved x,y
            // pairs, the form d.drag takes.
            xy[2 * i] = (float) (loc[0] + (cells[i] % n + 0.5) * b);
            xy[2 * i + 1] = (float) (loc[1] + (cells[i] / n + 0.5) * b);
        }
        return xy;
    }

    /** Title screen, Play, the game at that level once its tiles have landed. */
    private void play(int level) throws Exception {
        pastSplash();
        // LastLevel is stored before the tap because Play opens the game at that level.
        statemanager._setsetting(null, "LastLevel", "" + level);
        // Child 3 of the title activity is the Play control.
        d.tap(main.mostCurrent._activity.getObject().getChildAt(3));
        // The 1500 ms wait gives the tiles time to land before any assertion reads their
        // positions.
        d.waitMs(1500);
        assertTrue(d.top() instanceof forestflow);
    }

    private void solve(int level) throws Exception {
        for (int[] p : paths(level)) {
            // Each path is its own stroke. The 100 ms pause lets the game handle the finished pair
            // before the next stroke starts.
            d.drag(at(p));
            d.waitMs(100);
        }
    }

    private View button(int tag) {
        // The game's buttons are found as ViewGroups by their integer tag.
        return tagged(ViewGroup.class, tag);
    }

    private String label(int i) {
        forestflow f = forestflow.mostCurrent;
        // Any value other than 1 or 2 selects _lbl3. In the tests, _lbl1 holds the star total,
        // _lbl2 the moves and _lbl3 the level number.
        return (i == 1 ? f._lbl1 : i == 2 ? f._lbl2 : f._lbl3).getText();
    }

    private List<View> tiles() {
        // End-point tiles live in _playerlist and all other cells in _emptylist, so the two lists
        // together cover the board.
        List<View> out = new ArrayList<>();
        for (anywheresoftware.b4a.objects.collections.List l : new anywheresoftware.b4a.objects.collections.List[] {
                forestflow.mostCurrent._playerlist, forestflow.mostCurrent._emptylist})
            for (int i = 0; i < l.getSize(); i++)
                out.add(((forestflow._blockdata) l.Get(i)).BlockImg.getObject());
        return out;
    }

    private forestflow._blockdata tile(int cell) {
        // The search checks end points first, then the other cells, and returns null when no tile
        // has that cell number.
        for (int i = 0; i < forestflow.mostCurrent._playerlist.getSize(); i++) {
            forestflow._blockdata b = (forestflow._blockdata) forestflow.mostCurrent._playerlist.Get(i);
            if (b.Blockn == cell)
                return b;
        }
        for (int i = 0; i < forestflow.mostCurrent._emptylist.getSize(); i++) {
            forestflow._blockdata b = (forestflow._blockdata) forestflow.mostCurrent._emptylist.Get(i);
            if (b.Blockn == cell)
                return b;
        }
        return null;
    }

    // A quick stroke, one move event per cell, held down to look at the board before the finger lifts.
    private long down;
    private float[] last;

    private void touch(int action, float x, float y) {
        // Each event is built with meta state 0, sent to the top activity's decor view, and
        // returned to the pool after dispatch.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        d.top().getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    private void press(int... cells) {
        float[] p = at(cells);
        down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        // The loop starts at 2 because the first x,y pair was used by ACTION_DOWN. A 20 ms gap
        // separates the moves.
        for (int i = 2; i < p.length; i += 2) {
            d.waitMs(20);
            touch(MotionEvent.ACTION_MOVE, p[i], p[i + 1]);
        }
        last = new float[] {p[p.length - 2], p[p.length - 1]};
    }

    private void lift() {
        // lift depends on last, so calling it without an earlier press fails with a null array.
        touch(MotionEvent.ACTION_UP, last[0], last[1]);
        d.waitMs(32);
    }

    @Test
    public void playShowsTheBoardOfLastLevelWithItsNumbers() throws Exception {
        // Level 2 is marked finished with 3 stars, which is why the star total label is expected
        // to read 0003.
        exec("UPDATE flevel SET finish=1, stars=3 WHERE id=2");
        play(5);
        int[][] ps = paths(5);
        assertEquals(5, forestflow._celldim);
        // Each path contributes two end-point tiles.
        assertEquals(2 * ps.length, forestflow.mostCurrent._playerlist.getSize());
        // 25 tiles is the full 5x5 board, end points and the other cells together.
        assertEquals(25, tiles().size());
        java.util.Set<Integer> ends = new java.util.HashSet<>(), endTiles = new java.util.HashSet<>();
        for (int[] p : ps) {
            ends.add(p[0]);
            ends.add(p[p.length - 1]);
        }
        for (int i = 0; i < forestflow.mostCurrent._playerlist.getSize(); i++)
            endTiles.add(((forestflow._blockdata) forestflow.mostCurrent._playerlist.Get(i)).Blockn);
        // The end-point tiles must match exactly the first and last cells of the stored paths.
        assertEquals(ends, endTiles);
        for (int c = 0; c < 25; c++) {
            View v = tile(c).BlockImg.getObject();
            assertTrue(v.isAttachedToWindow());
            float[] want = at(c), got = Device.centre(v);
            // A tolerance of 1.5 px absorbs rounding between the double cell size and integer view
            // positions.
            assertEquals("cell " + c, want[0], got[0], 1.5);
            assertEquals("cell " + c, want[1], got[1], 1.5);
        }
        assertEquals("0005", label(3));
        assertEquals("moves", "0000", label(2));
        assertEquals("star total", "0003", label(1));
    }

    @Test
    public void draggingToThePartnerCompletesThePairAndItsTilesFlyOff() throws Exception {
        play(1);
        // This stroke joins the pair 7, 8, 13 of level 1 in one drag. That pair's completion flag
        // sits at index 3 of _colorcomplete, and the stroke counts as one move.
        d.drag(at(7, 8, 13));
        assertEquals(1, forestflow._colorcomplete[3]);
        assertEquals("0001", label(2));
        for (int c : new int[] {7, 8, 13}) {
            // The tile's top is already the target row while its translationY is still positive,
            // which shows it is animating up from its old place.
            assertEquals("flies to the top", forestflow._tempy1, tile(c).BlockImg.getTop());
            assertTrue("on its way", tile(c).BlockImg.getObject().getTranslationY() > 0);
        }
        // After 700 ms the fly-off has finished and the joined tiles are detached. Tile 12 belongs
        // to another pair and stays.
        d.waitMs(700);
        for (int c : new int[] {7, 8, 13})
            assertNull(tile(c).BlockImg.getObject().getParent());
        assertTrue(tile(12).BlockImg.getObject().isAttachedToWindow());
        assertEquals(0, forestflow._colorcomplete[4]);
    }

    @Test
    public void backRightAfterAPairIsJoinedLeavesMainOnTop() throws Exception {
        play(1);
        d.drag(at(16, 15, 20));
        // Back is pressed while the joined pair's animation is still running.
        d.back();
        d.waitMs(1000);
        assertSame(main.mostCurrent, d.top());
    }

    @Test
    public void strokeRulesRefusalsBridgeAndErase() throws Exception {
        play(3);
        // Joins the first path of level 3, which also crosses the bridge cell 6.
        d.drag(at(2, 1, 6, 11));
        assertEquals(1, forestflow._colorcomplete[1]);
        // into another path (1, of the first), into another colour's end point (21), diagonally
        // (8 to 4): the step is refused
        for (int[] s : new int[][] {{0, 1}, {20, 21}, {8, 4}}) {
            // Each pair is a start cell and one step. If _lastblock stays on the start cell and
            // _moveslist stays empty, the step was refused.
            press(s);
            assertEquals(s[0], forestflow._lastblock);
            assertEquals(0, forestflow.mostCurrent._moveslist.getSize());
            lift();
        }
        // lifting before the partner erases the stroke
        press(8, 3, 4);
        // Three cells give two entries in _moveslist, one per step after the start. _bstate[4]
        // marks cell 4 as taken by the stroke.
        assertEquals(2, forestflow.mostCurrent._moveslist.getSize());
        assertEquals(1, forestflow._bstate[4]);
        // Lifting here, short of the partner, clears the moves list, both cell states and the pair
        // flag.
        lift();
        assertEquals(0, forestflow.mostCurrent._moveslist.getSize());
        assertEquals(0, forestflow._bstate[3] + forestflow._bstate[4]);
        assertEquals(0, forestflow._colorcomplete[3]);
        // the bridge cell 6, already crossed by the first path, is crossed again
        d.drag(at(12, 7, 6, 5, 0));
        assertEquals(1, forestflow._colorcomplete[2]);
        d.waitMs(700);
        // Cell 6 belongs to both paths, so it stays on the board after the second pair flies off.
        assertTrue("the bridge stays", tile(6).BlockImg.getObject().isAttachedToWindow());
    }

    @Test
    public void winStoresStarsShowsResultAndItsButtonsWork() throws Exception {
        play(1);
        // Level 1 is solved in exactly its 4 stored strokes, which equals its best.
        solve(1);
        d.waitMs(1200);
        assertTrue(showsText("Very Good You Solved This Level In 4 Steps Your Score 3 Points"));
        int[] r = row(1);
        assertEquals(1, r[0]);
        assertEquals("moves <= best: 3 stars", 3, r[1]);
        // mtime stores the value of the game's _timercount at the moment of the win.
        assertEquals(forestflow._timercount, r[2]);
        assertTrue(r[2] > 0);
        assertEquals(4, r[3]);
        // _iad is still ready, which means the interstitial was not used on this win.
        assertTrue("no ad before the fourth win", forestflow.mostCurrent._iad.getReady());

        // In the result panel, button 0 is next, 1 is replay and 2 is close.
        d.tap(shown(Button.class).get(1)); // replay
        d.waitMs(1200);
        assertEquals(1, datamod._levelid);
        assertEquals("0000", label(2));
        assertEquals(25, tiles().size());
        // Each tap on a cell counts as a move. Two taps plus the 4 strokes give 6 moves, which is
        // best + 2.
        d.tap(at(16)[0], at(16)[1]);
        d.tap(at(16)[0], at(16)[1]);
        solve(1);
        d.waitMs(1200);
        // The row takes the latest result, so stars drop from 3 to 2.
        assertEquals("best+2 moves: 2 stars", 2, row(1)[1]);
        assertEquals(6, row(1)[3]);
        assertTrue(showsText("In 6 Steps Your Score 2 Points"));

        d.tap(shown(Button.class).get(0)); // next
        d.waitMs(1200);
        assertEquals("0002", label(3));
        // Next saves the new level into settings.properties as LastLevel.
        assertEquals("2", anywheresoftware.b4a.keywords.Common.File.ReadMap(d.app.getFilesDir().toString(), "settings.properties").Get("LastLevel"));
        // The three extra taps put level 2's move count three over its best.
        for (int i = 0; i < 3; i++)
            d.tap(at(16)[0], at(16)[1]);
        solve(2);
        d.waitMs(1200);
        assertEquals("best+3 moves: 1 star", 1, row(2)[1]);

        d.tap(shown(Button.class).get(2)); // closes the screen
        assertSame(main.mostCurrent, d.top());
        // After the level-2 win, _levelid already points at level 3 when Close returns to main.
        assertEquals(3, datamod._levelid);
    }

    @Test
    public void fromTheFourthWinTheInterstitialShowsBeforeTheResult() throws Exception {
        play(1);
        // Setting the count to 3 makes this win the fourth.
        statemanager._setsetting(null, "MainAdsCount", "3");
        solve(1);
        // About 1100 ms after the win, the spinner is up and the result text is held back.
        d.waitMs(1100);
        assertTrue(forestflow.mostCurrent._pbspinner.getObject().isAttachedToWindow());
        assertFalse(showsText("Very Good"));
        assertTrue(forestflow.mostCurrent._iad.getReady());
        // Another 2100 ms later, the spinner is detached, the result shows and MainAdsCount is
        // reset to "0".
        d.waitMs(2100);
        assertNull("shown, spinner gone", forestflow.mostCurrent._pbspinner.getObject().getParent());
        assertTrue(showsText("Very Good"));
        assertEquals("0", statemanager._getsetting2(null, "MainAdsCount", ""));
    }

    @Test
    public void buttonsReloadStepSoundScoresHelpList() throws Exception {
        play(2);
        // Tapping a cell counts as one move, so the reload button has something to reset.
        d.tap(at(16)[0], at(16)[1]);
        assertEquals("0001", label(2));
        d.tap(button(1));
        assertEquals("reloaded", "0000", label(2));
        // Tag 6 is scores. With no points yet it only shows a toast.
        d.tap(button(6));
        assertEquals("Please Play First And Get Some Points", toast());
        // Tag 3 is next level. It refuses while level 2 is unfinished and leaves _levelid at 2.
        d.tap(button(3));
        assertEquals("You Must Finish Pervious Level First", toast());
        assertEquals(2, datamod._levelid);
        // Once level 2 is marked finished, next goes on to level 3.
        exec("UPDATE flevel SET finish=1, stars=2 WHERE id=2");
        d.tap(button(3));
        assertEquals("0003", label(3));
        // Tag 2 is previous level. Three taps from level 3 go to 2, then 1, then stay at 1.
        d.tap(button(2));
        d.tap(button(2));
        d.tap(button(2));
        assertEquals("not below 1", 1, datamod._levelid);
        assertEquals("0001", label(3));
        // Tag 4 toggles _soundstate between 1 and 0.
        d.tap(button(4));
        assertEquals(0, forestflow._soundstate);
        d.tap(button(4));
        assertEquals(1, forestflow._soundstate);

        // With the 2 stars written above, scores now opens showscore and sends "2".
        d.tap(button(6));
        assertTrue(d.top() instanceof showscore);
        assertEquals("2", datamod._lboardsendscore);
        d.back();
        // Tag 7 opens help for the current level, and tag 5 opens the level list with that level.
        d.tap(button(7));
        assertTrue(d.top() instanceof shelp3);
        assertEquals(1, datamod._helplevelid);
        d.back();
        d.tap(button(5));
        assertTrue(d.top() instanceof mylevel);
        assertEquals(1, datamod._sendlevel);
    }
}
