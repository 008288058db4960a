/*
 * Runs the small home-screen widget and the weather refresh that both widget sizes share. Each
 * system update starts UpdateTimeServiceSmall with the UPDATE_TIME action. A broadcast with the
 * SYNC_CLICKED action, as built by getPendingSelfIntentSmall, starts a SyncWeather task. That task
 * fetches weather and forecast on a background thread. Back on the main thread, it saves them as a
 * location, makes that the current one, stores through Utils the values the widgets draw, and asks
 * every placed widget to redraw.
 */
package com.welritro.hqeastertopicclockwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.json.JSONParser;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;
import com.welritro.hqeastertopicclockwidget.model.WeatherResponse;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The small home-screen widget. UpdateTimeServiceSmall draws it and keeps its clock current; its
 * refresh button fetches fresh weather for the current location.
 */
public class MyWidgetProviderSmall extends AppWidgetProvider {

    /**
     * The action of the refresh button's broadcast; it is package-visible so MyWidgetProviderLarge
     * matches the same action and reuses SyncWeather.
     */
    static final String SYNC_CLICKED = "automaticWidgetSyncButtonClick";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, UpdateTimeServiceSmall.class);
        intent.setAction(UpdateTimeServiceSmall.UPDATE_TIME);
        context.startService(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call still routes the system's widget broadcasts to onUpdate and the other
        // AppWidgetProvider callbacks.
        super.onReceive(context, intent);
        if (SYNC_CLICKED.equals(intent.getAction())) {
            // The application context outlives this broadcast, and SyncWeather needs it because it
            // casts the context to GlobalVariable.
            new SyncWeather(context.getApplicationContext()).execute();
        }
    }

    public static PendingIntent getPendingSelfIntentSmall(Context context, String action) {
        Intent intent = new Intent(context, MyWidgetProviderSmall.class);
        intent.setAction(action);
        // Request code 0 and no flags: calls with the same action yield equal PendingIntents, so
        // the system reuses one.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    public static void setWeatherImage(String iconCode, RemoteViews views) {
        views.setImageViewResource(R.id.lyt_w_weather_image, Constant.getDrawableWidgetIcon(iconCode));
    }

    /**
     * Fetches the current location's weather and forecast, stores them with the location and as
     * what the widgets draw, then redraws every placed widget.
     */
    static class SyncWeather extends AsyncTask<Void, Void, String[]> {
        private GlobalVariable global;

        SyncWeather(Context context) {
            // The context passed in must be the application object, or this cast throws.
            global = (GlobalVariable) context;
        }

        @Override
        protected String[] doInBackground(Void... args) {
            // Falls back to the app's default city when no current location has been stored.
            String id = global.getStringPref(Constant.S_KEY_CURRENT_ID, global.getDefaultCity());
            JSONParser jsonParser = new JSONParser();
            // Both requests are POSTs with no form parameters; the city id travels only in the URL
            // that Constant builds.
            JSONObject json_weather = jsonParser.makeHttpRequest(Constant.getURLweather(id), "POST", new ArrayList<NameValuePair>());
            JSONObject json_forecast = jsonParser.makeHttpRequest(Constant.getURLforecast(id), "POST", new ArrayList<NameValuePair>());
            // If either reply is missing (no connection, or a body that is not JSON), the whole
            // sync fails, so weather and forecast are only ever stored together.
            if (json_weather == null || json_forecast == null) {
                return null;
            }
            return new String[]{json_weather.toString(), json_forecast.toString()};
        }

        @Override
        protected void onPostExecute(String[] json) {
            WeatherResponse weather = json == null ? null : new Gson().fromJson(json[0], WeatherResponse.class);
            // A reply that parses but has no cod, or a cod other than 200, counts as failure; only
            // the toast is shown and nothing is saved.
            if (weather == null || weather.cod == null || weather.cod != 200) {
                Toast.makeText(global, "Update failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            ItemLocation itemloc = new ItemLocation();
            // The id the server returns becomes the storage key, so repeated syncs of one city
            // replace its entry instead of adding new ones.
            itemloc.setId("" + weather.id);
            itemloc.setName(weather.name);
            itemloc.setCode(weather.sys.country);
            itemloc.setJsonWeather(json[0]);
            itemloc.setJsonForecast(json[1]);
            global.saveLocation(itemloc);
            // The current id now follows the server's id, so the next sync asks for this same
            // city.
            global.setStringPref(Constant.S_KEY_CURRENT_ID, itemloc.getId());
            Utils.setCurrentLocationName(global, weather.name);
            Utils.setCurrentWeatherDescription(global, weather.weather.get(0).description);
            // The temperature is converted to the chosen unit and stored as text, so a change of
            // unit shows on the widgets only after the next sync.
            Utils.setCurrentTemperature(global, Utils.getTemp(weather.main.temp, global));
            Utils.setCurrentLastUpdate(global, new SimpleDateFormat("EEE HH:mm").format(new Date(weather.dt * 1000)));
            Utils.setCurrentWeatherImage(global, weather.weather.get(0).icon);
            // Runs last, after every value above is committed, so the widgets redraw with the new
            // weather.
            Utils.setUpdateWidget(global);
        }
    }
}
