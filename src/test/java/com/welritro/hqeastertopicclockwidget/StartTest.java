/*
 * Drives the launcher path with Robolectric. launch() resolves the package's launch intent, checks
 * that it names the splash activity, and builds that activity through its lifecycle. One test
 * waits for the splash's loading view and then its next button, and checks that a click opens the
 * main screen. Another leaves the splash early and joins the splash's own threads while collecting
 * uncaught exceptions. The last checks that only the first launch schedules and saves the
 * notification alarm.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welritro.hqeastertopicclockwidget.activities.ActivityMain;
import com.welritro.hqeastertopicclockwidget.activities.ActivitySplash;
import com.welritro.hqeastertopicclockwidget.notifications.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The launcher activity, its splash, and the notification alarm of the first start. */
public class StartTest extends AppTestBase {

    /**
     * Going through the launch intent instead of building ActivitySplash directly also tests the
     * manifest: the assertion fails if the launcher entry points at another activity.
     */
    private ActivitySplash launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
    }

    @Test
    public void splashShowsLoadingThenNextOpensMain() throws Exception {
        ActivitySplash splash = launch();
        View loading = splash.findViewById(R.id.loading_splash);
        View next = splash.findViewById(R.id.btn_next);
        // Right after setup the next button is INVISIBLE. Once loading has shown and next has
        // appeared, loading must be GONE, so the two views take turns rather than both staying up.
        assertEquals(View.INVISIBLE, next.getVisibility());
        waitFor(() -> loading.getVisibility() == View.VISIBLE);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());

        // getNextStartedActivity returns the oldest recorded start, so this check assumes the
        // splash started nothing before the click.
        next.performClick();
        assertEquals(ActivityMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyLetsItsThreadEndQuietly() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The default handler receives exceptions from any thread that has no handler of its own,
        // so a crash in a splash thread lands in crashes. The list is copy-on-write because such a
        // thread adds to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Threads alive before the activity exists are left out of the join loop below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread whose class is nested in ActivitySplash counts as the splash's own thread.
            // Joining it means any exception it throws is recorded before the assertion.
            if (!before.contains(thread) && thread.getClass().getEnclosingClass() == ActivitySplash.class) {
                thread.join();
            }
        }
        // The handler is cleared before asserting, so a failure here does not leave it installed
        // for later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void onlyTheFirstStartSchedulesTheNotification() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ActivitySplash first = launch();
        // getNextScheduledAlarm removes the alarm it returns, so the null check after the second
        // launch sees only what that launch scheduled.
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Seconds and milliseconds stay at the current time, and the 60000 ms delta below absorbs
        // them. For example, a launch at 10:15:42 must give an alarm within a minute of 19:30:42
        // three days on.
        Calendar due = Calendar.getInstance();
        due.set(Calendar.HOUR_OF_DAY, 19);
        due.set(Calendar.MINUTE, 30);
        assertEquals(due.getTimeInMillis() + 3 * AlarmManager.INTERVAL_DAY, alarm.triggerAtTime, 60000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger time must also be saved under the notification-time key of that preferences
        // file.
        assertEquals(alarm.triggerAtTime, app.getSharedPreferences("MyAwesomeSharedPreferences", 0)
                .getLong(app.getString(R.string.key_lp_notification_time), 0));

        ActivitySplash second = launch();
        // The first alarm has already been taken off the queue, so null here means the second
        // launch scheduled nothing.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // both splash threads end before the test does
        waitFor(() -> first.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE
                && second.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
    }
}
