/*
 * Robolectric tests of the daily-level service checkfordaily, the reminder service checkforuse and
 * push handling. Helpers read posted notifications by id (2 daily, 1 reminder, 3 push), a
 * service's next alarm from the shadow AlarmManager, the usable rows of daydata.db and the
 * LastTimeFlowDay setting, and each test checks these after driving the app through d.
 */
package com.veldenia.jungellegendpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The services: daily levels (checkfordaily), the reminder (checkforuse), push links (firebasemessaging). */
public class ServicesTest extends AppTest {
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; the tests compare alarm times with the stored time plus 2
     * or 3 of these.
     */
    static final long DAY = 24 * 3600 * 1000L;

    private NotificationManager nm() {
        return (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification(int id) {
        // Null when no notification with that id is posted, which lets the tests prove that a run
        // posted nothing.
        return shadowOf(nm()).getNotification(id);
    }

    /** When the alarm of that service goes off, or -1. */
    private long alarmOf(Class<?> service) {
        AlarmManager am = (AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE);
        // Matches alarms whose PendingIntent targets a nested class of the service (class name
        // starting with its name plus $) and returns the first match's trigger time; -1 means none
        // is scheduled.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().startsWith(service.getName() + "$"))
                return a.triggerAtTime;
        return -1;
    }

    private SQLiteDatabase daydata() {
        return SQLiteDatabase.openDatabase(new File(d.app.getFilesDir(), "daydata.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private long usable() {
        try (SQLiteDatabase db = daydata()) {
            return android.database.DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM flevel WHERE youcanuse=1", null);
        }
    }

    private long lastTimeFlowDay() throws Exception {
        // Stored as text; the default "0" parses to 0 if the setting was never written, which the
        // first test rules out.
        return Long.parseLong(statemanager._getsetting2(null, "LastTimeFlowDay", "0"));
    }

    private void push(String linkId, String link) {
        d.push(Map.of("title", "New game", "body", "Try it", "linkid", linkId, "link", link));
    }

    @Test
    public void startUnlocksTheNextDailyLevelsThenTooEarlyOnlyReschedules() throws Exception {
        assertEquals("levels 11..20 join the first ten", 20, usable());
        long last = lastTimeFlowDay();
        assertTrue(last > 0);
        assertTrue(new String(Files.readAllBytes(new File(d.app.getFilesDir(), "settings.properties").toPath())).contains("LastTimeFlowDay"));
        assertEquals("مستويات جديدة في لعبة التوصيل", notification(2).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(last + 2 * DAY, alarmOf(checkfordaily.class));
        assertFalse(d.services.containsKey(checkfordaily.class));

        // Cleared first so that the null check below shows the second start, a second later, posts
        // nothing of its own.
        nm().cancelAll();
        d.waitMs(1000);
        d.app.startService(new Intent(d.app, checkfordaily.class)); // the app starts again the same day
        d.settle();
        assertEquals(20, usable());
        assertNull(notification(2));
        // Too early for a new batch, so the stored time and the alarm stay unchanged.
        assertEquals(last, lastTimeFlowDay());
        assertEquals(last + 2 * DAY, alarmOf(checkfordaily.class));
        assertFalse(d.services.containsKey(checkfordaily.class));
    }

    @Test
    public void dailyUnlocksAtMostTheLockedLevelsLeftThenStops() throws Exception {
        try (SQLiteDatabase db = daydata()) {
            // With levels 1 to 35 open, only five remain locked, so the run unlocks five instead
            // of ten: 35 + 5 = 40.
            db.execSQL("UPDATE flevel SET youcanuse=1 WHERE id<=35");
        }
        d.alarm(); // two days later
        assertEquals("the last five", 40, usable());
        assertEquals(lastTimeFlowDay() + 2 * DAY, alarmOf(checkfordaily.class));
        assertTrue(lastTimeFlowDay() >= 2 * DAY);
        d.alarm(); // day 3: the reminder
        nm().cancelAll();
        d.alarm(); // day 4: nothing is locked
        assertNull(notification(2));
        // Once nothing is locked, no further alarm is set, so alarmOf returns -1.
        assertEquals("no further run", -1, alarmOf(checkfordaily.class));
        assertFalse(d.services.containsKey(checkfordaily.class));
    }

    @Test
    public void reminderCountsUnfinishedLevelsAndComesBackInThreeDays() throws Exception {
        assertEquals("the starter's schedule", lastTimeFlowDay() + 3 * DAY, alarmOf(checkforuse.class));
        d.alarm(); // day 2: ten more daily levels (30 usable)
        assertNull(notification(1));
        // Seeding the private static Random of Common with 1 makes the reminder's choice of text
        // repeatable.
        java.lang.reflect.Field rnd = Common.class.getDeclaredField("random");
        rnd.setAccessible(true);
        ((java.util.Random) rnd.get(null)).setSeed(1); // picks a text that names the count (one of four does not)
        d.alarm(); // day 3
        long now = org.robolectric.shadows.ShadowSystem.currentTimeMillis();
        String text = notification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text must hold 6798 + 27 + 30 = 6855 between spaces, 30 being the usable count after
        // day 2.
        assertTrue(text, text.contains(" " + (6798 + 27 + 30) + " "));
        // The next reminder is due three days after the clock reading taken after the day-3 run.
        assertEquals(now + 3 * DAY, alarmOf(checkforuse.class));
        assertFalse(d.services.containsKey(checkforuse.class));
    }

    @Test
    public void tappingEitherNotificationOpensMain() {
        pastSplash();
        d.back();
        assertNull(d.top());
        assertTrue(d.tapNotification(2));
        assertTrue(d.top() instanceof main);
        d.alarm();
        d.alarm();
        d.back();
        assertNull(d.top());
        assertTrue(d.tapNotification(1));
        assertTrue(d.top() instanceof main);
        assertTrue("no store page", d.outside.isEmpty());
    }

    @Test
    public void pushWithAppLinkOpensTheAppStorePageOnce() {
        pastSplash();
        push("2", "com.example.game");
        assertEquals("New game", notification(3).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(d.tapNotification(3));
        assertTrue(d.top() instanceof main);
        assertEquals(1, d.outside.size());
        assertEquals(Intent.ACTION_VIEW, d.outside.get(0).getAction());
        assertTrue(d.outside.get(0).getDataString(), d.outside.get(0).getDataString().endsWith("details?id=com.example.game"));
        // Pausing and resuming the top activity returns from the store page; the count staying at
        // 1 shows the link is acted on only once.
        d.stack.get(d.stack.size() - 1).pause().resume(); // back from the store page
        d.settle();
        assertEquals("not opened again", 1, d.outside.size());
    }

    @Test
    public void pushWithCompanyLinkOpensTheCompanyPage() {
        pastSplash();
        push("1", "Studio");
        assertTrue(d.tapNotification(3));
        assertEquals(1, d.outside.size());
        // Linkid 1 makes a developer page link ending in dev?id= followed by the link value.
        assertTrue(d.outside.get(0).getDataString(), d.outside.get(0).getDataString().endsWith("dev?id=Studio"));
    }
}
