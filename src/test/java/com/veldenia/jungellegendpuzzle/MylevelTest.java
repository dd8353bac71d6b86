/*
 * Checks the level list: the page it opens on, which levels may be played, how won levels are
 * labelled, where paging stops, and how Close and Back return to the screen that opened it.
 * openList enters through the title screen, button finds entries by the first line of their text,
 * and win writes finish and stars into fldata.db through dbutils, so the list reads them as after
 * a real win.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;

/** The level list (mylevel) and the screens only it opens. */
public class MylevelTest extends AppTest {
    /** Opens the list from the title screen's third button. */
    private void openList() {
        pastSplash();
        d.tap(tagged(Button.class, 3));
        d.waitMs(300);
        assertTrue(d.top() instanceof mylevel);
    }

    /** The shown button whose first line is text. */
    private Button button(String text) {
        // The text is split on newline because a won level shows its stars on a second line. For
        // example, "1\n★★☆" matches "1".
        for (Button b : shown(Button.class))
            if (b.getText().toString().split("\n")[0].equals(text))
                return b;
        // The message carries the device's view dump, so a missing button can be traced.
        throw new AssertionError("no button " + text + "\n" + d.views());
    }

    /** Marks a level won as forestflow's win does. */
    private static void win(int id, int stars) throws Exception {
        SQL sql = new SQL();
        sql.Initialize(Common.File.getDirInternal(), "fldata.db", false);
        Map where = new Map();
        where.Initialize();
        where.Put("id", id);
        // Two separate updates, one per column, use the same where map that selects the row by id.
        dbutils._updaterecord(null, sql, "flevel", "finish", 1, where);
        dbutils._updaterecord(null, sql, "flevel", "stars", stars, where);
    }

    @Test
    public void opensOnLastLevelsPagePlaysAnOpenLevelAndRefusesALockedOne() throws Exception {
        // With LastLevel at 45, the list opens on the page for 41 to 60, 20 levels per page. Level
        // 45 is locked because 44 is unfinished.
        statemanager._setsetting(null, "LastLevel", "45");
        openList();
        assertTrue(showsText("Levels 41 - 60"));
        d.tap(button("45"));
        assertEquals("You Must Finish Pervious Level First", toast());
        assertTrue(d.top() instanceof mylevel);
        // Two taps on "<" go from 41-60 back to 1-20.
        d.tap(button("<"));
        d.tap(button("<"));
        d.tap(button("1"));
        d.waitMs(500);
        assertTrue(d.top() instanceof forestflow);
        assertEquals(1, datamod._levelid);
        assertEquals("1", statemanager._getsetting2(null, "LastLevel", ""));
        // Only main and the game remain because choosing a level closes the list.
        assertEquals("the list closed", 2, d.stack.size());
    }

    @Test
    public void aWonLevelShowsItsStarsAndOpensTheNext() throws Exception {
        pastSplash();
        win(1, 2);
        d.tap(tagged(Button.class, 3));
        d.waitMs(300);
        // Level 1 won with 2 stars shows two filled stars and one hollow one. Level 3 shows only
        // its number.
        assertEquals("1\n★★☆", button("1").getText().toString());
        assertEquals("3", button("3").getText().toString());
        // Level 2 can be played because level 1 is now won.
        d.tap(button("2"));
        d.waitMs(500);
        assertTrue(d.top() instanceof forestflow);
        assertEquals(2, datamod._levelid);
    }

    @Test
    public void theThreeButtonsOpenTheirScreens() {
        openList();
        d.tap(button("Time Challenge"));
        d.waitMs(500);
        assertTrue(d.top() instanceof flowtime);
        assertNotNull("the challenge list shows", flowtime.mostCurrent._selectpnl.getObject().getParent());
        d.back();
        assertTrue(d.top() instanceof mylevel);
        d.tap(button("Multiplayer"));
        d.waitMs(500);
        assertTrue(d.top() instanceof realtimemp);
        d.back();
        assertTrue(d.top() instanceof mylevel);
        d.tap(button("Solutions"));
        d.waitMs(500);
        assertTrue(d.top() instanceof shelp2);
    }

    @Test
    public void pagesStopAtBothEnds() throws Exception {
        openList();
        d.tap(button("<"));
        assertTrue(showsText("Levels 1 - 20"));
        d.tap(button(">"));
        assertTrue(showsText("Levels 21 - 40"));
        // Back returns to main so the list is reopened and reads the new LastLevel.
        d.back();
        statemanager._setsetting(null, "LastLevel", "6799");
        d.tap(tagged(Button.class, 3));
        d.waitMs(300);
        // Level 6799 is past the end, so the list opens on the final page, which holds only 18
        // levels. ">" leaves it unchanged.
        assertTrue("one past the last level opens the last page", showsText("Levels 6781 - 6798"));
        d.tap(button(">"));
        assertTrue(showsText("Levels 6781 - 6798"));
    }

    @Test
    public void closeAndBackReturnWhereTheListWasOpened() throws Exception {
        openList();
        d.tap(button("Close"));
        assertSame(main.mostCurrent, d.top());
        d.tap(main.mostCurrent._activity.getObject().getChildAt(3));
        d.waitMs(500);
        forestflow game = (forestflow) d.top();
        // Tag 5 in the game opens the level list.
        d.tap(tagged(android.view.ViewGroup.class, 5));
        d.waitMs(300);
        assertTrue(d.top() instanceof mylevel);
        d.back();
        // Back from the list returns to the same game instance.
        assertSame(game, d.top());
        win(1, 3);
        d.tap(tagged(android.view.ViewGroup.class, 5));
        d.waitMs(300);
        d.tap(button("2"));
        d.waitMs(500);
        assertTrue("the game plays the chosen level", d.top() instanceof forestflow);
        assertEquals(2, datamod._levelid);
        // The chosen level replaces the game instead of adding a second game on top.
        assertEquals("main and one game", 2, d.stack.size());
    }
}
