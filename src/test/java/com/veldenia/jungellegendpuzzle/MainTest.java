/*
 * Checks the title screen through the shared device. It covers the splash timing and the
 * interstitial that ends it, the score and help buttons found by tag, help paging and how Back
 * behaves with and without help open, the menu link handed to another app, and Play opening the
 * game at the stored level.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;

/** The title screen (main): splash, score, help, Play. */
public class MainTest extends AppTest {
    @Test
    public void startsWithSplashThenInterstitialThenTitleScreen() {
        assertTrue(showsText("Train Your Brain"));
        assertTrue(main.mostCurrent._animimg.IsInitialized());
        // After 1000 ms the splash is still up. After 3500 ms more the interstitial has been
        // shown, so it is no longer ready, and the splash is gone.
        d.waitMs(1000);
        assertTrue("the splash stays until the interstitial", main.mostCurrent._spnl.getObject().isAttachedToWindow());
        d.waitMs(3500);
        assertFalse("the interstitial was shown", main.mostCurrent._iad.getReady());
        assertNull("the splash is gone", main.mostCurrent._spnl.getObject().getParent());
        // Once the splash is gone, three buttons remain shown.
        assertEquals(3, shown(Button.class).size());
        assertTrue(main.mostCurrent._pnlmask.getObject().getParent() == null);
    }

    @Test
    public void scoreButtonWithoutPointsShowsToast() {
        pastSplash();
        d.tap(tagged(Button.class, 1));
        assertEquals("Please Play First And Get Some Points", toast());
        assertSame(main.mostCurrent, d.top());
    }

    @Test
    public void helpSlidesPagesAndCloses() {
        pastSplash();
        d.tap(tagged(Button.class, 2));
        d.waitMs(300);
        assertTrue(main._showhelpscreen);
        assertEquals(0, main.mostCurrent._sd.currentPanel);
        assertEquals(0, main.mostCurrent._sd.Panels[0].getLeft());
        // Dragging right to left moves to the next page. Dragging left to right goes back.
        d.drag(300, 320, 200, 320, 60, 320);
        d.waitMs(300);
        assertEquals(1, main.mostCurrent._sd.currentPanel);
        assertEquals(0, main.mostCurrent._sd.Panels[1].getLeft());
        d.drag(60, 320, 200, 320, 300, 320);
        d.waitMs(300);
        assertEquals(0, main.mostCurrent._sd.currentPanel);
        // Going back from page 0 wraps around to page 3.
        d.drag(60, 320, 200, 320, 300, 320);
        d.waitMs(300);
        assertEquals("the pages rotate", 3, main.mostCurrent._sd.currentPanel);
        d.back();
        assertFalse(main._showhelpscreen);
        assertSame("Back closes the help, not the app", main.mostCurrent, d.top());
        d.tap(tagged(Button.class, 2));
        d.waitMs(300);
        // The last shown button closes the help.
        d.tap(shown(Button.class).get(shown(Button.class).size() - 1));
        assertFalse(main._showhelpscreen);
        d.back();
        // A null top means Back finished the title activity.
        assertNull("Back with no help leaves the app", d.top());
    }

    @Test
    public void privacyPolicyMenuItemOpensThePageInABrowser() {
        pastSplash();
        assertTrue(d.menu("Privacy Policy"));
        // The device records intents meant for other apps. The last one is the browser request.
        android.content.Intent in = d.outside.get(d.outside.size() - 1);
        assertEquals(android.content.Intent.ACTION_VIEW, in.getAction());
        assertEquals("https://docs.example/privacy-policy", in.getDataString());
    }

    @Test
    public void playOpensTheGameAtLastLevel() throws Exception {
        pastSplash();
        statemanager._setsetting(null, "LastLevel", "5");
        // Child 3 of the title activity is the Play control.
        d.tap(main.mostCurrent._activity.getObject().getChildAt(3));
        d.waitMs(500);
        assertTrue(d.top() instanceof forestflow);
        assertEquals(5, datamod._levelid);
    }
}

