/*
 * Checks the boot receiver and the alarm it sets. The notification time is written straight into
 * the app's shared preferences and a boot broadcast is sent; then the scheduled alarm's
 * PendingIntent is fired by hand to post the notification. Robolectric's alarm and notification
 * shadows record what was scheduled and posted, so nothing waits on real time.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welritro.hqeastertopicclockwidget.activities.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The one-time notification, and its alarm set again after a reboot. */
public class NotificationTest extends AppTestBase {

    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void services() {
        // The file name and key must match what the app's receiver reads, or a boot finds no time
        // and sets no alarm.
        prefs = app.getSharedPreferences("MyAwesomeSharedPreferences", 0);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void reboot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper runs the receivers before the test reads the alarms.
        idle();
    }

    private void storeNotificationTime(long time) {
        prefs.edit().putLong(app.getString(R.string.key_lp_notification_time), time).commit();
    }

    @Test
    public void afterRebootTheAlarmShowsTheNotificationOnce() throws Exception {
        // A time a day ahead is scheduled exactly as stored.
        long due = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
        storeNotificationTime(due);
        reboot();
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(due, alarm.triggerAtTime);

        // Firing the PendingIntent by hand is the alarm going off; the notification it posts opens
        // the splash screen.
        alarm.operation.send();
        idle();
        assertEquals(1, shadowOf(notifications).size());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle());
        assertEquals(app.getString(R.string.NOTIFICATION_CONTENT), shadowOf(n).getContentText());
        assertEquals(ActivitySplash.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // shown once: neither a second alarm nor a reboot brings it back
        notifications.cancelAll();
        // After cancelAll, a second firing posts nothing and a second boot schedules nothing, so
        // the once-shown state survives both.
        alarm.operation.send();
        idle();
        assertEquals(0, shadowOf(notifications).size());
        reboot();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void aTimePassedDuringTheRebootMovesTo15MinutesOn() {
        // A time one minute past is not fired at once but moved to now plus 15 minutes; the 5000
        // ms tolerance covers the gap between the receiver's clock read and this one.
        storeNotificationTime(System.currentTimeMillis() - 60000);
        reboot();
        assertEquals(System.currentTimeMillis() + 15 * 60000, alarms.getNextScheduledAlarm().triggerAtTime, 5000);
    }
}
