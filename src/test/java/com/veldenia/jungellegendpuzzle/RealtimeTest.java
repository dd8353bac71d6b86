/*
 * Exercises the multiplayer race screen with a single local player. open reaches it through the
 * title screen and the level list, menu taps one of the tagged menu buttons, and enabled lists the
 * usable ones. solveBoard drags the paths of the race's current level, and receive delivers a
 * message from a second participant, p_2, into the joined room. Room actions need a sign-in first
 * (menu 1), and receive needs a joined room, so those tests run quickMatch first.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import flm.b4a.googleplay.LocalGames;
import flm.b4a.googleplay.RealTimeMessageWrapper;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The multiplayer race (realtimemp) on the Play Games stand-in: one local player in the room. */
public class RealtimeTest extends AppTest {
    /**
     * This text appears in the players list, and the tests use it to tell whether the list is
     * open.
     */
    private static final String STILL_PLAYING = "مازلت تلعب";

    /** From the title screen: the level list (third title button), then its Multiplayer button. */
    private realtimemp open() {
        pastSplash();
        d.tap(tagged(Button.class, 3));
        d.waitMs(500);
        return multiplayer();
    }

    private realtimemp multiplayer() {
        assertTrue(d.top() instanceof mylevel);
        // The Multiplayer button is found by its label, not by tag.
        d.tap(shown(Button.class).stream().filter(b -> "Multiplayer".contentEquals(b.getText())).findFirst().get());
        d.waitMs(500);
        return (realtimemp) d.top();
    }

    /** The tags of the enabled menu buttons (1 sign in .. 8 close). */
    private String enabled() {
        StringBuilder sb = new StringBuilder();
        // Checks tags 1 to 8 in order and joins the enabled ones with spaces. For example, if only
        // sign in and close are usable, the result is "1 8".
        for (int tag = 1; tag <= 8; tag++)
            if (tagged(Button.class, tag).isEnabled())
                sb.append(sb.length() == 0 ? "" : " ").append(tag);
        return sb.toString();
    }

    private void menu(int tag) {
        d.tap(tagged(Button.class, tag));
        d.waitMs(300);
    }

    private void quickMatch() {
        // Signs in with tag 1, then starts a quick match with tag 3.
        menu(1);
        menu(3);
    }

    private static String decode(String s) {
        // The level fields are stored as Base64, read with the standard decoder as UTF-8.
        return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
    }

    /** Drags every path of the current level (fldata.db levd2) across the board. */
    private void solveBoard() {
        // The query uses the screen's own SQL handle and _timerlevelid, so it solves the level the
        // race is currently showing.
        Cursor c = realtimemp._sql1.getObject().rawQuery("SELECT levd1, levd2 FROM flevel WHERE id = ?",
                new String[] {String.valueOf(realtimemp._timerlevelid)});
        c.moveToFirst();
        // The first comma-separated field of the decoded levd1 is taken as the number of cells per
        // side.
        int n = Integer.parseInt(decode(c.getString(0)).split(",")[0]);
        String paths = decode(c.getString(1));
        c.close();
        View board = realtimemp.mostCurrent._pnlcontainer.getObject();
        int[] at = new int[2];
        board.getLocationOnScreen(at);
        // The cell size comes from the board width divided by n. For example, a 500 px board with
        // n = 5 gives 100 px cells, and cell 7 (column 2, row 1) is centred at 250, 150 from the
        // board's corner.
        float cell = board.getWidth() / (float) n;
        for (String path : paths.split(";")) {
            String[] cells = path.split(",");
            float[] xy = new float[cells.length * 2];
            for (int i = 0; i < cells.length; i++) {
                // trim allows spaces around the cell numbers.
                int k = Integer.parseInt(cells[i].trim());
                xy[2 * i] = at[0] + (k % n + 0.5f) * cell;
                xy[2 * i + 1] = at[1] + (k / n + 0.5f) * cell;
            }
            d.drag(xy);
        }
        d.waitMs(100);
    }

    /** A message of another participant arrives in the room, as the stand-in delivers one. */
    private void receive(String text) {
        // LocalGames.receive returns false when the message is not delivered to the room, and the
        // assertion then fails.
        assertTrue(LocalGames.receive(realtimemp.mostCurrent._joinedroom.getRoomId(),
                new RealTimeMessageWrapper.Message("p_2", text.getBytes(StandardCharsets.UTF_8), true)));
        d.waitMs(50);
    }

    @Test
    public void menuEnablesRoomActionsOnlyAfterSignIn() {
        open();
        // Before sign-in, only sign in (1) and close (8) are enabled.
        assertEquals("sign in and close", "1 8", enabled());
        menu(1);
        assertEquals("invite, quick match, inbox, sign out, close", "2 3 4 7 8", enabled());
    }

    @Test
    public void quickMatchStartsTheRaceAndSolvedBoardsCount() {
        open();
        quickMatch();
        assertTrue(realtimemp.mostCurrent._joinedroom.IsInitialized());
        assertEquals(realtimemp._status_playing, realtimemp._gamestatus);
        assertEquals("this player is master", realtimemp._masterplayerid, realtimemp._mygameid);
        int start = realtimemp._mpstartpoint;
        // The race starts on a level from 1 to 1999, the same value stored as _mpstartpoint.
        assertTrue(start >= 1 && start <= 1999);
        assertEquals(start, realtimemp._timerlevelid);
        // The time label shows 180, the length of the race in seconds. The later 180 000 ms waits
        // run it down to zero.
        assertTrue(realtimemp.mostCurrent._datalbl2.getText().contains("180"));
        assertTrue("the menu is gone", shown(Button.class).stream().noneMatch(b -> Integer.valueOf(3).equals(b.getTag())));

        View players = realtimemp.mostCurrent._btotherplayer.getObject();
        d.tap(players);
        assertTrue(showsText("Local player : 0") && showsText(STILL_PLAYING));
        // The tap at 10, 620 lands beside the players list and closes it.
        d.tap(10, 620);
        assertFalse("a tap beside the list closes it", showsText(STILL_PLAYING));

        solveBoard();
        assertEquals(1, realtimemp._solvedcount);
        // Solving a board adds 1 to the count and moves the race on to the next level.
        assertEquals(start + 1, realtimemp._timerlevelid);
        d.tap(players);
        assertTrue("the button opens the list again", showsText("Local player : 1") && showsText(STILL_PLAYING));
        // Back closes the players list, not the screen.
        d.back();
        assertFalse(showsText(STILL_PLAYING));
        assertSame(realtimemp.mostCurrent, d.top());
    }

    @Test
    public void atZeroTheResultsListThisPlayerAndClosingThemLeavesTheRoom() throws Exception {
        open();
        quickMatch();
        // Calling the check tick before anything is solved shows no results yet.
        realtimemp._timercheck_tick();
        assertFalse("no results while a participant has not finished", showsText("نتائج اللاعبين"));
        solveBoard();
        // The wait runs the full countdown, after which the results show and the best score is
        // saved under TopMPScore:0.
        d.waitMs(180_000);
        assertTrue(showsText("Local player") && showsText("Score :1"));
        assertEquals("1", statemanager._getsetting2(null, "TopMPScore:0", ""));
        // The first child of the result panel closes the results and leaves the room.
        d.tap(((ViewGroup) realtimemp.mostCurrent._finalscorepnl.getObject()).getChildAt(0));
        d.waitMs(300);
        assertNull("the room is left", realtimemp.mostCurrent._joinedroom);
        assertEquals(realtimemp._status_waiting_room, realtimemp._gamestatus);
        assertEquals("the menu is back", "2 3 4 7 8", enabled());

        // A second race with nothing solved scores 0, and the saved best of 1 is kept.
        menu(3);
        d.waitMs(180_000);
        assertTrue(showsText("Score :0"));
        assertEquals("the best is kept", "1", statemanager._getsetting2(null, "TopMPScore:0", ""));
        d.back();
        assertFalse(showsText("Score :0"));
        assertEquals("2 3 4 7 8", enabled());
    }

    @Test
    public void inviteAndInboxComeBackCancelledAndHelpShowsTheText() throws Exception {
        realtimemp a = open();
        menu(1);
        // Invite and inbox come back cancelled: no intent goes to another app and no room is
        // joined.
        menu(2);
        menu(4);
        assertSame(a, d.top());
        assertTrue(d.outside.isEmpty());
        assertFalse("no room", a._joinedroom.IsInitialized());
        assertEquals("2 3 4 7 8", enabled());

        // Tag 1000 opens the help. The check compares it with the second line of the help asset.
        d.tap(tagged(Button.class, 1000));
        String help = anywheresoftware.b4a.keywords.Common.File.ReadString(
                anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "leaderimg/gamehelp.txt");
        assertTrue(showsText(help.split("\n")[1]));
        d.back();
        assertFalse(showsText(help.split("\n")[1]));
        assertSame(a, d.top());
        // Quick match still starts a race after the help is closed.
        menu(3);
        assertEquals("the menu is still usable", realtimemp._status_playing, realtimemp._gamestatus);
    }

    @Test
    public void receivedMessagesAreReadByTheirPrefix() {
        open();
        quickMatch();
        int level = realtimemp._timerlevelid;
        receive("s:7");
        // The second "s:" value replaces the first and is truncated, so 9.8 is stored as 9.
        receive("s:9.8");
        assertEquals("the last live count, truncated", 9, realtimemp.mostCurrent._participantsscore.Get("p_2"));
        // The "f:" prefix sets p_2's finish count.
        receive("f:4");
        assertEquals(4, realtimemp.mostCurrent._participantsfinish.Get("p_2"));
        // The "x:" prefix updates _mpstartpoint only, so the race the master is already running
        // keeps its level.
        receive("x:25");
        assertEquals(25, realtimemp._mpstartpoint);
        assertEquals("the master's race does not restart", level, realtimemp._timerlevelid);

        // Messages that are malformed or carry an unknown prefix leave both maps and the start
        // point as they were.
        for (String bad : new String[] {"s", "s:", "s:many", "f:x1", "hello"})
            receive(bad);
        receive("q:3");
        assertEquals(9, realtimemp.mostCurrent._participantsscore.Get("p_2"));
        assertEquals(4, realtimemp.mostCurrent._participantsfinish.Get("p_2"));
        assertEquals(1, realtimemp.mostCurrent._participantsscore.getSize());
        assertEquals(1, realtimemp.mostCurrent._participantsfinish.getSize());
        assertEquals(25, realtimemp._mpstartpoint);
    }

    @Test
    public void signOutCloseAndBack() throws Exception {
        open();
        menu(1);
        // Sign out (7) returns the menu to only 1 and 8.
        menu(7);
        assertEquals("signed out", "1 8", enabled());
        menu(1);
        realtimemp a = (realtimemp) d.top();
        // Close (8) finishes the screen, signs out and returns to the level list.
        menu(8);
        assertTrue(a.isFinishing());
        assertFalse("Close signs out", a._connection._issignedin());
        assertTrue("back to the level list", d.top() instanceof mylevel);

        a = multiplayer();
        menu(1);
        // Back at the menu acts like Close.
        d.back();
        assertTrue("Back at the menu leaves", a.isFinishing());
        assertFalse(a._connection._issignedin());
        assertTrue(d.top() instanceof mylevel);
    }
}
