/*
 * Serves as the app-wide Application object. It offers typed getters and setters over one private
 * preferences file, and a JSON list of saved location ids with one JSON entry per location, stored
 * under the list key plus "_" plus the id. It holds weather and forecast in memory, in fields that
 * last only as long as the process, so one screen can hand them to another. It also formats
 * temperatures, times, weekdays and weather icons.
 */
package com.welritro.hqeastertopicclockwidget.data;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.model.ForecastResponse;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;
import com.welritro.hqeastertopicclockwidget.model.WeatherResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The application: preferences, the saved locations, and the weather of the location chosen on
 * the locations screen, handed on to the main screen.
 */
public class GlobalVariable extends Application {

    private WeatherResponse weather;
    private ForecastResponse forecast;
    private Gson gson = new Gson();

    private SharedPreferences getPrefs() {
        return getSharedPreferences(AppConstant.SHARED_PREF_NAME, MODE_PRIVATE);
    }

    public String getStringPref(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public void setStringPref(String key, String value) {
        // commit writes synchronously, so the value is on disk before the method returns and any
        // later read in the same process sees it.
        getPrefs().edit().putString(key, value).commit();
    }

    public int getIntPref(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public void setIntPref(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    /**
     * Ids of the saved locations, in the order they were added.
     */
    public List<String> getListCode() {
        // An empty JSON array is the default, so before any location is saved this yields an empty
        // list that callers can add to.
        String json = getStringPref(Constant.S_KEY_LIST_LOCATION, "[]");
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    private void setListCode(List<String> ids) {
        setStringPref(Constant.S_KEY_LIST_LOCATION, gson.toJson(ids));
    }

    public ItemLocation getLocation(String id) {
        // With no entry stored, the null default reaches Gson, and the method returns null for an
        // unknown id.
        return gson.fromJson(getStringPref(Constant.S_KEY_LIST_LOCATION + "_" + id, null),
                ItemLocation.class);
    }

    /**
     * Adds the location, or replaces the one saved under the same id in its place.
     */
    public void saveLocation(ItemLocation itemloc) {
        // The entry is written before the id list, so a listed id always has its entry stored.
        setStringPref(Constant.S_KEY_LIST_LOCATION + "_" + itemloc.getId(), gson.toJson(itemloc));
        List<String> ids = getListCode();
        // Only a new id is appended, so saving a location again keeps its place in the list and
        // never duplicates it.
        if (!ids.contains(itemloc.getId())) {
            ids.add(itemloc.getId());
            setListCode(ids);
        }
    }

    public void deleteLocation(String id) {
        List<String> ids = getListCode();
        // Removing an absent id leaves the list as it was; the list is written back either way.
        ids.remove(id);
        setListCode(ids);
        getPrefs().edit().remove(Constant.S_KEY_LIST_LOCATION + "_" + id).commit();
    }

    public WeatherResponse getWeather() {
        return weather;
    }

    public void setWeather(WeatherResponse weather) {
        this.weather = weather;
    }

    public ForecastResponse getForecast() {
        return forecast;
    }

    public void setForecast(ForecastResponse forecast) {
        this.forecast = forecast;
    }

    public String getDefaultCity() {
        return getString(R.string.default_city_code);
    }

    /**
     * The server sends Celsius; i_key_unit picks the unit shown: 0 Celsius, 1 Fahrenheit.
     */
    public String getTemp(Double celsius) {
        if (getIntPref(Constant.I_KEY_UNIT, 0) == 1) {
            // Example: 20 °C gives 20 * 9 / 5 + 32 = 68, shown as Constant.sSplitter's form of 68
            // followed by °F.
            return Constant.sSplitter(celsius * 9 / 5 + 32) + "°F";
        }
        return Constant.sSplitter(celsius) + "°C";
    }

    public String getLastUpdate(Long seconds) {
        // Server times are in seconds, so they are scaled to milliseconds for Date; the format
        // uses the device's default time zone and locale.
        return new SimpleDateFormat("d MMM yyyy, HH:mm").format(new Date(seconds * 1000));
    }

    public String getTime(Long seconds) {
        return new SimpleDateFormat("HH:mm").format(new Date(seconds * 1000));
    }

    public String getDay(Long seconds) {
        int[] days = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
                R.string.thursday, R.string.friday, R.string.saturday};
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(seconds * 1000);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives an index
        // from 0 to 6. A Tuesday, for example, is 3, which gives index 2 and R.string.tuesday.
        return getString(days[cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
    }

    /**
     * Shows the picture for a weather icon code; day ("d") and night ("n") codes differ where
     * there are two pictures, and an unknown code shows few clouds.
     */
    public void setDrawableIcon(String iconId, ImageView view) {
        // Few clouds by day is the starting choice, so "02d" and any code matched by no branch
        // below keep it.
        int icon = R.drawable.w_fewcloud_day;
        if (iconId.equals("01d")) {
            icon = R.drawable.w_clear_day;
        } else if (iconId.equals("01n")) {
            icon = R.drawable.w_clear_night;
        } else if (iconId.equals("02n")) {
            icon = R.drawable.w_fewcloud_night;
        } else if (iconId.startsWith("03") || iconId.startsWith("04")) {
            // Codes starting with "03" or "04" share one picture for day and night, as do the
            // later prefix checks.
            icon = R.drawable.w_cloud;
        } else if (iconId.equals("09d")) {
            icon = R.drawable.w_shower_day;
        } else if (iconId.equals("09n")) {
            icon = R.drawable.w_shower_night;
        } else if (iconId.startsWith("10")) {
            icon = R.drawable.w_rain;
        } else if (iconId.startsWith("11")) {
            icon = R.drawable.w_thunderstorm;
        } else if (iconId.startsWith("13")) {
            icon = R.drawable.w_snow;
        } else if (iconId.startsWith("50")) {
            icon = R.drawable.w_mist;
        }
        view.setImageResource(icon);
    }
}
