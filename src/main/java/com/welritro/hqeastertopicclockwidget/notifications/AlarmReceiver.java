/*
 * Posts the app's reminder notification when its alarm fires and records the next reminder time in
 * shared preferences. Each broadcast first commits a new time of 19:30 three days ahead, which
 * AlarmBootReceiver later reads to schedule an alarm. The notification itself is posted only while
 * the shown flag is false; the flag is set to true before posting, so later broadcasts in this
 * code store the time but post nothing.
 */
package com.welritro.hqeastertopicclockwidget.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.activities.ActivitySplash;
import com.welritro.hqeastertopicclockwidget.data.AppConstant;

import java.util.Calendar;

@SuppressWarnings("ALL")
public class AlarmReceiver extends BroadcastReceiver {

    private SharedPreferences myPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        myPrefs = context.getSharedPreferences(AppConstant.SHARED_PREF_NAME, Context.MODE_PRIVATE);

        /*
         * Opens the splash screen when the notification is tapped
         **/
        PendingIntent pIntent = PendingIntent.getActivity(context, 42, new Intent(context, ActivitySplash.class), 0);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent, 0);

        //Store the next notification time: 19:30, 3 days later
        Calendar cal = Calendar.getInstance();
        // Only hour and minute change; the date stays today even when 19:30 has passed, and
        // seconds and milliseconds keep their current values. Received Monday 21:00:12, the stored
        // time is Thursday 19:30:12.
        cal.set(Calendar.HOUR_OF_DAY, 19);
        cal.set(Calendar.MINUTE, 30);

        SharedPreferences.Editor prefsEditor = myPrefs.edit();

        prefsEditor.putLong(context.getResources().getString(R.string.key_lp_notification_time),
                cal.getTimeInMillis() + 3 * AlarmManager.INTERVAL_DAY);
        // commit writes synchronously, so the time is stored before the flag is read and updated
        // below.
        prefsEditor.commit();

        boolean is_shown = myPrefs.getBoolean(AppConstant.MY_PREFERENCES_NOTIFICATION_SHOWED, false);

        if (!is_shown) {
            Notification n;

            // Set before the notification is built so any later broadcast skips posting.
            prefsEditor.putBoolean(AppConstant.MY_PREFERENCES_NOTIFICATION_SHOWED, true);
            prefsEditor.apply();

            String title = context.getString(R.string.app_name);
            String content = context.getString(R.string.NOTIFICATION_CONTENT);

            // API levels 10 to 16 use getNotification; newer levels use build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1 &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

                // The vibration pattern alternates wait and vibrate durations in milliseconds: no
                // wait, 100 on, 300 off, 300 on; the light blinks blue three seconds on, three
                // off.
                n = new Notification.Builder(context)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(R.drawable.icon)
                        .setVibrate(new long[]{0, 100, 300, 300})
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setLights(Color.BLUE, 3000, 3000)
                        .setContentIntent(pIntent)
                        .setAutoCancel(true)
                        .getNotification();
            } else {

                n = new Notification.Builder(context)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(R.drawable.icon)
                        .setVibrate(new long[]{0, 100, 300, 300})
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setLights(Color.BLUE, 3000, 3000)
                        .setContentIntent(pIntent)
                        .setAutoCancel(true)
                        .build();
            }

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Uses the fixed id 0, so a later post with the same id replaces this notification
            // instead of adding another.
            notificationManager.notify(0, n);
        }
    }
}
