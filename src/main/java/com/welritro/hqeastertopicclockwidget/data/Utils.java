/*
 * Keeps the widgets' settings and the latest weather they draw in the app's private preferences
 * file, through static helpers. Each getter falls back to a fixed default when nothing is saved.
 * The large and small widgets have separate keys for theme, background, font type id, font path
 * and font colour. Setting a font type id also stores the matching asset path, so the two read
 * back consistently. setUpdateWidget broadcasts an update to the placed widgets so they draw the
 * stored values again.
 */
package com.welritro.hqeastertopicclockwidget.data;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderLarge;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderSmall;

/**
 * The widgets' settings (theme, background, font and its colour, for each widget size) and the
 * current weather they draw, all kept in the app's preferences file.
 */
public class Utils {

    /**
     * Fonts in assets, in the order of the font chooser's rows; a row's position is its type id.
     */
    private static final String[] FONT_PATHS = {
            "fonts/font_1.ttf", "fonts/font_2.ttf", "fonts/font_3.ttf", "fonts/font_4.ttf",
            "fonts/font_5.ttf", "fonts/font_6.ttf", "fonts/font_7.ttf", "fonts/font_8.ttf",
            "fonts/font_9.ttf", "fonts/font_10.ttf"};

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(AppConstant.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key, int def) {
        return getPrefs(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        // commit writes before returning, so a widget update sent right after a setter reads the
        // new value.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    private static String getString(Context context, String key, String def) {
        return getPrefs(context).getString(key, def);
    }

    private static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * Sets every placed widget of each kind going again, so they redraw and tick.
     */
    public static void setUpdateWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class<?> provider : new Class<?>[]{MyWidgetProviderSmall.class, MyWidgetProviderLarge.class}) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            // A widget kind with no instance on the home screen gets no broadcast.
            if (ids.length > 0) {
                // The broadcast names the provider class directly, and EXTRA_APPWIDGET_IDS lists
                // its widgets, which is what AppWidgetProvider passes on to onUpdate.
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, provider);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * The temperature in the unit chosen in the settings, as GlobalVariable shows it.
     */
    public static String getTemp(Double celsius, Context context) {
        // Requires the application context to be a GlobalVariable; any other type makes the cast
        // throw ClassCastException.
        return ((GlobalVariable) context.getApplicationContext()).getTemp(celsius);
    }

    /* Fonts */

    public static String getPathFromFontTypeId(Context context, int id) {
        // The id indexes FONT_PATHS directly, so it must be from 0 to 9; any other value throws
        // ArrayIndexOutOfBoundsException.
        return FONT_PATHS[id];
    }

    public static String getDefaultWidgetFontPath(Context context) {
        // The first asset font is the default path, matching the default type id 0 of both sizes,
        // so the id and the path agree before any choice is made.
        return getPathFromFontTypeId(context, 0);
    }

    public static int getDefaultLargeWidgetFontTypeId() {
        return 0;
    }

    public static int getDefaultSmallWidgetFontTypeId() {
        return 0;
    }

    public static int getDefaultWidgetFontColor() {
        return Color.WHITE;
    }

    /* Large widget */

    public static int getChosenLargeWidgetThemeId(Context context) {
        // Theme 0 is used until a large-widget theme is chosen.
        return getInt(context, Constant.WIDGET_LARGE_THEME_ID, 0);
    }

    public static void setChosenLargeWidgetThemeId(Context context, int id) {
        setInt(context, Constant.WIDGET_LARGE_THEME_ID, id);
    }

    public static int getChosenLargeWidgetBackground(Context context) {
        // The stored value is a drawable resource id; widget_1 is used until a background is
        // chosen.
        return getInt(context, Constant.WIDGET_LARGE_BACKGROUND, R.drawable.widget_1);
    }

    public static void setChosenLargeWidgetBackground(Context context, int drawable) {
        setInt(context, Constant.WIDGET_LARGE_BACKGROUND, drawable);
    }

    public static int getChosenLargeWidgetFontColor(Context context) {
        // Text is white until a colour is picked for the large widget.
        return getInt(context, Constant.WIDGET_LARGE_FONT_COLOR, getDefaultWidgetFontColor());
    }

    public static void setChosenLargeWidgetFontColor(Context context, int color) {
        setInt(context, Constant.WIDGET_LARGE_FONT_COLOR, color);
    }

    public static int getChosenLargeWidgetFontTypeId(Context context) {
        return getInt(context, Constant.WIDGET_LARGE_FONT_TYPE_ID, getDefaultLargeWidgetFontTypeId());
    }

    /**
     * The font path follows the type id, so the widget draws the font that was picked.
     */
    public static void setChosenLargeWidgetFontTypeId(Context context, int id) {
        setInt(context, Constant.WIDGET_LARGE_FONT_TYPE_ID, id);
        setChosenLargeWidgetFontPath(context, getPathFromFontTypeId(context, id));
    }

    public static String getChosenLargeWidgetFontPath(Context context) {
        // With no path saved, this returns the path for type id 0, the same as
        // getChosenLargeWidgetFontTypeId's default.
        return getString(context, Constant.WIDGET_LARGE_FONT_TYPE_PATH, getDefaultWidgetFontPath(context));
    }

    public static void setChosenLargeWidgetFontPath(Context context, String path) {
        setString(context, Constant.WIDGET_LARGE_FONT_TYPE_PATH, path);
    }

    /* Small widget */

    public static int getChosenSmallWidgetThemeId(Context context) {
        // Like the large widget, the small one starts on theme 0, but under its own key, so the
        // two sizes are set independently.
        return getInt(context, Constant.WIDGET_SMALL_THEME_ID, 0);
    }

    public static void setChosenSmallWidgetThemeId(Context context, int id) {
        setInt(context, Constant.WIDGET_SMALL_THEME_ID, id);
    }

    public static int getChosenSmallWidgetBackground(Context context) {
        // Stores a drawable resource id; widget_s_1 is used until a background is chosen.
        return getInt(context, Constant.WIDGET_SMALL_BACKGROUND, R.drawable.widget_s_1);
    }

    public static void setChosenSmallWidgetBackground(Context context, int drawable) {
        setInt(context, Constant.WIDGET_SMALL_BACKGROUND, drawable);
    }

    public static int getChosenSmallWidgetFontColor(Context context) {
        return getInt(context, Constant.WIDGET_SMALL_FONT_COLOR, getDefaultWidgetFontColor());
    }

    public static void setChosenSmallWidgetFontColor(Context context, int color) {
        setInt(context, Constant.WIDGET_SMALL_FONT_COLOR, color);
    }

    public static int getChosenSmallWidgetFontTypeId(Context context) {
        return getInt(context, Constant.WIDGET_SMALL_FONT_TYPE_ID, getDefaultSmallWidgetFontTypeId());
    }

    /**
     * The font path follows the type id, so the widget draws the font that was picked.
     */
    public static void setChosenSmallWidgetFontTypeId(Context context, int id) {
        setInt(context, Constant.WIDGET_SMALL_FONT_TYPE_ID, id);
        setChosenSmallWidgetFontPath(context, getPathFromFontTypeId(context, id));
    }

    public static String getChosenSmallWidgetFontPath(Context context) {
        // With no path saved, this returns the path for type id 0, the same as
        // getChosenSmallWidgetFontTypeId's default.
        return getString(context, Constant.WIDGET_SMALL_FONT_TYPE_PATH, getDefaultWidgetFontPath(context));
    }

    public static void setChosenSmallWidgetFontPath(Context context, String path) {
        setString(context, Constant.WIDGET_SMALL_FONT_TYPE_PATH, path);
    }

    /* Current weather, drawn by the widgets. Text is drawn into bitmaps, which cannot be empty,
     * so each read has a non-empty default for before the first fetch. */

    public static String getCurrentLocationName(Context context) {
        // Returns "-" until the first successful weather sync stores a name.
        return getString(context, Constant.CURRENT_LOC_NAME, "-");
    }

    public static void setCurrentLocationName(Context context, String name) {
        setString(context, Constant.CURRENT_LOC_NAME, name);
    }

    public static String getCurrentWeatherDescription(Context context) {
        return getString(context, Constant.CURRENT_WEATHER_DESC, "-");
    }

    public static void setCurrentWeatherDescription(Context context, String description) {
        setString(context, Constant.CURRENT_WEATHER_DESC, description);
    }

    public static String getCurrentTemperature(Context context) {
        return getString(context, Constant.CURRENT_TEMP, "-");
    }

    public static void setCurrentTemperature(Context context, String temperature) {
        setString(context, Constant.CURRENT_TEMP, temperature);
    }

    public static String getCurrentLastUpdate(Context context) {
        return getString(context, Constant.CURRENT_LAST_UPDATE, "-");
    }

    public static void setCurrentLastUpdate(Context context, String lastUpdate) {
        setString(context, Constant.CURRENT_LAST_UPDATE, lastUpdate);
    }

    public static String getCurrentWeatherImageCode(Context context) {
        // Unlike the text values above, the icon code's default is an empty string.
        return getString(context, Constant.CURRENT_IMAGE_RESOURCE, "");
    }

    public static void setCurrentWeatherImage(Context context, String iconCode) {
        // Stores the server's icon code, not a resource id; setWeatherImage turns it into a
        // drawable through Constant.getDrawableWidgetIcon.
        setString(context, Constant.CURRENT_IMAGE_RESOURCE, iconCode);
    }
}
