/*
 * Schedules the single exact alarm that triggers AlarmReceiver, using the next notification time
 * AlarmReceiver stores in shared preferences. Nothing is scheduled once the notification-shown
 * flag is set.
 */
package com.welritro.hqeastertopicclockwidget.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.data.AppConstant;

import java.util.Calendar;

public class AlarmBootReceiver extends BroadcastReceiver {

    private SharedPreferences myPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        myPrefs = context.getSharedPreferences(AppConstant.SHARED_PREF_NAME,
                Context.MODE_PRIVATE);

        // Same key that AlarmReceiver writes after each alarm.
        long time = myPrefs.getLong(context.getResources()
                .getString(R.string.key_lp_notification_time), 99999999);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // Same target class and request code 42 as AlarmReceiver uses, so the resulting
        // PendingIntent matches and a new alarm replaces a pending one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42,
                alarmIntent, 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        boolean is_shown = myPrefs.getBoolean(AppConstant.MY_PREFERENCES_NOTIFICATION_SHOWED, false);

        if (!is_shown) {

            // A stored time already in the past is moved to fifteen minutes from now; for example,
            // a time of 19:30 yesterday read at 08:00 schedules 08:15 today.
            if (time < cal.getTimeInMillis()) {

                // From KitKat onward set may be delivered inexactly, so setExact is used there to
                // keep the chosen time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP,
                            cal.getTimeInMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP,
                            cal.getTimeInMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                }
            }
        }
    }
}
