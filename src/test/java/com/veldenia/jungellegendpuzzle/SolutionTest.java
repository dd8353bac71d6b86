/*
 * Robolectric tests of the solution screens. shelp3 is opened from forestflow and unlocked by its
 * video button; shelp2's choices open shelp1 (a sample level per board size) and shelp4 (the last
 * level played). Each screen animates the solution's paths on a canvas. The tests follow the
 * animation through the static fields _solveid, _block2 and _blockid, through cell(), which reads
 * the pixel at the centre of a board cell, and through tapBelowBoard, which restarts the
 * animation.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

/** The solution screens: shelp3 (forestflow's help, behind a rewarded video), shelp2 → shelp1 / shelp4. */
public class SolutionTest extends AppTest {
    private Button button(String text) {
        for (Button b : shown(Button.class))
            if (text.contentEquals(b.getText()))
                return b;
        throw new AssertionError("no button " + text + "\n" + d.views());
    }

    /** Title screen → Play → forestflow. */
    private void openGame() {
        // Taps the fourth child of main's activity layout; the wait lets forestflow open.
        d.tap(main.mostCurrent._activity.getObject().getChildAt(3));
        d.waitMs(500);
        assertTrue(d.top() instanceof forestflow);
    }

    /** Title screen → level list → "Solutions". */
    private void openSolutions() {
        d.tap(tagged(Button.class, 3));
        d.waitMs(500);
        assertTrue(d.top() instanceof mylevel);
        d.tap(button("Solutions"));
        d.waitMs(300);
        assertTrue(d.top() instanceof shelp2);
    }

    /** The colour drawn at the centre of a cell of the board canvas. */
    private static int cell(anywheresoftware.b4a.objects.drawable.CanvasWrapper cv, double blockd, int celldim, int n) {
        Bitmap b = cv.getBitmap().getObject();
        // Example: n = 22 on a 6-wide board is column 22 % 6 = 4 and row 22 / 6 = 3, so it is read
        // at (4.5 * blockd, 3.5 * blockd), truncated to int.
        return b.getPixel((int) ((n % celldim + 0.5) * blockd), (int) ((n / celldim + 0.5) * blockd));
    }

    /** The button below the board (ButtonPnl) of shelp1 / shelp4. */
    private void tapBelowBoard(int worktop, double cwe) {
        // x is half the window width, and y is 15 dp (density * 15 pixels) below worktop + cwe.
        d.tap(d.top().getWindow().getDecorView().getWidth() / 2f, (float) (worktop + cwe + d.top().getResources().getDisplayMetrics().density * 15));
    }

    @Test
    public void forestflowHelpShowsVideoThenPlaysSolution() throws Exception {
        pastSplash();
        openGame();
        String first = null;
        for (int watch = 1; watch <= 2; watch++) {
            d.tap(tagged(ViewGroup.class, 7));
            d.waitMs(300);
            assertTrue(d.top() instanceof shelp3);
            assertTrue(showsText("Check How To Solve Puzzle After Watching Video"));
            Button bt1 = shelp3.mostCurrent._bt1.getObject();
            assertEquals("Click to watch video and view the solution", bt1.getText().toString());
            d.tap(bt1);
            // Each tap on the video button adds one to VHelpCounter, so it reads 1 and then 2.
            assertEquals(String.valueOf(watch), statemanager._getsetting2(null, "VHelpCounter", "0"));
            assertEquals("Click to view the solution", bt1.getText().toString());
            if (watch == 1) {
                first = statemanager._getsetting2(null, "VHelpCounterTime", "");
                assertNotEquals("", first);
                d.tap(button("Exit"));
                assertTrue("Exit returns to the game", d.top() instanceof forestflow);
                d.waitMs(2000);
                continue;
            }
            // VHelpCounterTime keeps the time of the first watch; the second watch does not
            // overwrite it.
            assertEquals("the time of the first help stays", first, statemanager._getsetting2(null, "VHelpCounterTime", ""));
            d.tap(bt1);
            // The second tap, made after the text changed, removes the overlay from the view tree.
            assertNull("the overlay is gone", shelp3.mostCurrent._bigpnl.getObject().getParent());
        }
        // level 1: 16,15,20 ; 21,...,6 ; 7,8,13 ; 12,17,18 — a step every 4000/5 ms
        assertEquals(1, shelp3._solveid);
        // At 4000 / 5 = 800 ms a step, 800 ms gives _block2 = 2 and colours cell 16.
        d.waitMs(800);
        assertEquals("one step shown", 2, shelp3._block2);
        assertNotEquals(0, Color.alpha(cell(shelp3.mostCurrent._cvstest, shelp3._blockd, 5, 16)));
        d.waitMs(800);
        // Another 800 ms completes the three-cell path 16, 15, 20.
        assertEquals("the first path is done", 1, shelp3._blockid);
        d.waitMs(700);
        assertTrue("its cells fly out", shelp3.mostCurrent._removedblock.IndexOf(15) >= 0);
        // 19 more steps (15,200 ms) finish the other paths, so _blockid reaches 4.
        d.waitMs(800 * 19);
        assertEquals("all four paths shown", 4, shelp3._blockid);
        d.waitMs(700);
        // After a last 700 ms, every block image of both lists must be detached from its parent.
        for (anywheresoftware.b4a.objects.collections.List l : new anywheresoftware.b4a.objects.collections.List[] {
                shelp3.mostCurrent._playerlist, shelp3.mostCurrent._emptylist})
            for (int i = 0; i < l.getSize(); i++)
                assertNull("the board is cleared", ((forestflow._blockdata) l.Get(i)).BlockImg.getObject().getParent());
        d.back();
        assertTrue(d.top() instanceof forestflow);
    }

    @Test
    public void sideOpensSampleSolutionAndReplays() {
        pastSplash();
        openSolutions();
        d.tap(button("6x6"));
        d.waitMs(100);
        assertTrue(d.top() instanceof shelp1);
        assertEquals(6, datamod._helpmatrix);
        assertEquals(54, shelp1._solveid);
        // level 54, first path 16,22,28,27,26 in colour 1, a step every 1000/6 ms
        d.waitMs(200);
        assertEquals(2, shelp1._block2);
        assertEquals(shelp1._colorcode[1], cell(shelp1.mostCurrent._cvstest, shelp1._blockd, 6, 22));
        assertEquals(0, Color.alpha(cell(shelp1.mostCurrent._cvstest, shelp1._blockd, 6, 28)));
        d.waitMs(6000);
        assertEquals("all six paths drawn", 6, shelp1._blockid);
        assertEquals(shelp1._colorcode[6], cell(shelp1.mostCurrent._cvstest, shelp1._blockd, 6, 4));
        // The tap restarts the replay: _blockid goes back to 0 and cell 22 is cleared, then the
        // six paths are drawn again within 6000 ms.
        tapBelowBoard(shelp1._worktop, shelp1._cwe);
        assertEquals("the replay starts again", 0, shelp1._blockid);
        assertEquals(0, Color.alpha(cell(shelp1.mostCurrent._cvstest, shelp1._blockd, 6, 22)));
        d.waitMs(6000);
        assertEquals(6, shelp1._blockid);
    }

    @Test
    public void lastLevelOpensItsSolutionAndReplays() throws Exception {
        // A stored LastLevel of 2 makes "Last level" open level 2 in shelp4.
        statemanager._setsetting(null, "LastLevel", "2");
        pastSplash();
        openSolutions();
        d.tap(button("Last level"));
        d.waitMs(100);
        assertTrue(d.top() instanceof shelp4);
        assertEquals(2, shelp4._solveid);
        // level 2: 16,11,12,13,8 ; ... ; 21,20,15,10,5,0 — a step every 1000/5 ms
        d.waitMs(200);
        assertEquals(2, shelp4._block2);
        assertEquals(shelp4._colorcode[1], cell(shelp4.mostCurrent._cvstest, shelp4._blockd, 5, 11));
        d.waitMs(5000);
        assertEquals("all four paths drawn", 4, shelp4._blockid);
        // Cell 5 lies on the fourth path, which ends 5, 0, so it has colour 4.
        assertEquals(shelp4._colorcode[4], cell(shelp4.mostCurrent._cvstest, shelp4._blockd, 5, 5));
        tapBelowBoard(shelp4._worktop, shelp4._cwe);
        assertEquals(0, shelp4._blockid);
        assertEquals(0, Color.alpha(cell(shelp4.mostCurrent._cvstest, shelp4._blockd, 5, 11)));
        d.waitMs(5000);
        assertEquals(4, shelp4._blockid);
    }

    @Test
    public void backLeavesEachScreen() {
        pastSplash();
        openGame();
        d.tap(tagged(ViewGroup.class, 7));
        d.waitMs(300);
        d.back();
        assertTrue(d.top() instanceof forestflow);
        d.back();
        assertTrue(d.top() instanceof main);
        openSolutions();
        d.tap(button("5x5"));
        d.waitMs(300);
        d.back();
        assertTrue(d.top() instanceof shelp2);
        d.tap(button("Last level"));
        d.waitMs(300);
        // Without a stored LastLevel, "Last level" opens level 1.
        assertEquals("no level played yet: level 1", 1, shelp4._solveid);
        d.back();
        assertTrue(d.top() instanceof shelp2);
        d.back();
        assertTrue(d.top() instanceof mylevel);
    }
}
