/*
 * Holds the shared-preferences file name, the preference keys stored under it, and the title text
 * used for notifications.
 */
package com.welritro.hqeastertopicclockwidget.data;

public class AppConstant {

    public static final String SHARED_PREF_NAME = "MyAwesomeSharedPreferences";
    public static final String MY_PREFERENCES_FIRST_TIME ="first_time_pref";
    public static final String MY_PREFERENCES_NOTIFICATION_SHOWED ="notification_shown";
    public static final String MY_PREFERENCES_TIME = "next_alarm_time";

    public static final String NOTIFICATION_TITLE = "Glitter Clock & Weather Widget";

}
