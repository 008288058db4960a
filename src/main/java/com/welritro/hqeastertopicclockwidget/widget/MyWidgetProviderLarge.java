package com.welritro.hqeastertopicclockwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The large home-screen widget. UpdateTimeServiceLarge draws it with the large widget's own
 * theme, font and colour and keeps its clock current; its refresh button fetches fresh weather
 * for the current location, as the small widget's does.
 */
public class MyWidgetProviderLarge extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, UpdateTimeServiceLarge.class);
        // This action constant is shared with the small widget's service.
        intent.setAction(UpdateTimeServiceSmall.UPDATE_TIME);
        context.startService(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first, so the standard widget broadcasts still reach onUpdate.
        super.onReceive(context, intent);
        // This is the same action as the small widget's refresh button, and the same task handles
        // it.
        if (MyWidgetProviderSmall.SYNC_CLICKED.equals(intent.getAction())) {
            // Passes the application context, because SyncWeather casts it to GlobalVariable and
            // outlives this broadcast.
            new MyWidgetProviderSmall.SyncWeather(context.getApplicationContext()).execute();
        }
    }

    public static PendingIntent getPendingSelfIntentLarge(Context context, String action) {
        // The intent names this provider, so the button's broadcast comes back to its onReceive.
        Intent intent = new Intent(context, MyWidgetProviderLarge.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
