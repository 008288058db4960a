/*
 * Gathers preference and intent keys, widget theme keys and request codes, plus helpers that build
 * weather request URLs and turn raw weather values into display text, icons and colors. Both URL
 * builders take their host from getWeatherHost and send the same metric units and API key, so the
 * two endpoints always point at one server. The icon and color lookups branch on the same
 * two-digit weather code with a day or night suffix, and each falls back to a default when no code
 * matches.
 */
package com.welritro.hqeastertopicclockwidget.data;

import android.net.Uri;
import android.util.Log;

import com.welritro.hqeastertopicclockwidget.R;

public class Constant {

    /**
     * Sent as the APPID query parameter on both request URLs, and hidden in getURLweather's log
     * line by plain text replacement of this value.
     */
    private static String weather_api_key = "YOUR_OPENWEATHERMAP_API_KEY";

    public static final String I_KEY_UNIT = "i_key_unit";

    public static String S_KEY_THEME = "s_key_themeee";
    public static String S_KEY_THEME_POSITION = "s_key_theeme_possition";

    public static final String S_KEY_CURRENT_ID = "s_key_cur_id";
    public static final String S_KEY_LIST_LOCATION = "s_key_list_locatio";

    public static String WIDGET_BTN_THEME_TYPE = "widgetbuttonthemetype";
    public static int WIDGET_BTN_THEME_LARGE = 424242;
    public static int WIDGET_BTN_THEME_SMALL = 4242;


    //Weather Large Widgets
    public static String WIDGET_LARGE_THEME_ID = "mylargewidgetthemeid";
    public static String WIDGET_LARGE_BACKGROUND = "mylargewidgetbackground";
    public static String WIDGET_LARGE_OVERLAY = "mylargewidgetoverlay";
    public static String WIDGET_LARGE_IMAGE = "mylargewidgetimage";
    public static String WIDGET_LARGE_FONT_COLOR = "mylargewidgetfontcolor";
    public static String WIDGET_LARGE_FONT_TYPE_ID = "mylargewidgetfonttypeid";
    public static String WIDGET_LARGE_FONT_TYPE_PATH = "mylargewidgetfontpath";

    //Weather Small Widgets
    public static String WIDGET_SMALL_THEME_ID = "mysmallwidgetthemeid";
    public static String WIDGET_SMALL_BACKGROUND = "mysmallwidgetbackground";
    public static String WIDGET_SMALL_OVERLAY = "mysmallwidgetoverlay";
    public static String WIDGET_SMALL_IMAGE = "mysmallwidgetimage";
    public static String WIDGET_SMALL_FONT_COLOR = "mysmallwidgetfontcolor";
    public static String WIDGET_SMALL_FONT_TYPE_ID = "mysmallwidgetfonttypeid";
    public static String WIDGET_SMALL_FONT_TYPE_PATH = "mysmallwidgetfontpath";


    //CODE FROM LOCATION RESPON
    public static int REQUEST_CODE_LOCATION = 42;
    public static String REQUEST_CODE_LOCATION_ACTION = "res_action";

    public static String REQUEST_CODE_LOCATION_RESULT_OK = "res_ok";
    public static String REQUEST_CODE_LOCATION_RESULT_CANCEL = "res_cancel";

    public static String REQUEST_CODE_LOCATION_RESULT_ADD = "res_add";
    public static String REQUEST_CODE_LOCATION_RESULT_DELETE = "res_del";

    public static String CURRENT_LOC_NAME  = "current_location_name";
    public static String CURRENT_WEATHER_DESC  = "current_weather_desc";
    public static String CURRENT_TEMP = "current_temp";
    public static String CURRENT_LAST_UPDATE = "current_last_update";
    public static String CURRENT_IMAGE_RESOURCE = "current_image_resource";




    /**
     * The weather server's host[:port]: the system property weather.host where it is set (a
     * server on this machine), otherwise the real one.
     */
    private static String getWeatherHost() {
        return System.getProperty("weather.host", "api.openweathermap.org");
    }

    /**
     * Builds the current-weather URL for a city id: scheme http, the weather host, path
     * data/2.5/weather, then id, mode=json, units=metric and APPID as query parameters.
     * appendQueryParameter encodes the id, while encodedAuthority keeps a host:port value exactly
     * as given.
     */
    public static String getURLweather(String id){

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http")
                .encodedAuthority(getWeatherHost())
                .appendPath("data")
                .appendPath("2.5")
                .appendPath("weather")
                .appendQueryParameter("id",id)
                .appendQueryParameter("mode","json")
                .appendQueryParameter("units","metric")
                .appendQueryParameter("APPID",weather_api_key);

        String URL = builder.build().toString();
        // The API key is masked so it does not end up in the log
        Log.d("URL", URL.replace(weather_api_key, "***"));

        return URL;
    }

    /**
     * Uses the same host, units and key as getURLweather but calls the daily forecast endpoint
     * with cnt=5, so five days are requested. Unlike getURLweather, it logs nothing.
     */
    public static String getURLforecast(String id){

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http")
                .encodedAuthority(getWeatherHost())
                .appendPath("data")
                .appendPath("2.5")
                .appendPath("forecast")
                .appendPath("daily")
                .appendQueryParameter("id",id)
                .appendQueryParameter("cnt","5")
                .appendQueryParameter("mode","json")
                .appendQueryParameter("units","metric")
                .appendQueryParameter("APPID",weather_api_key);

        return builder.build().toString();
    }

    /**
     * Rounds the Kelvin value to whole degrees before subtracting 273. Double.toString widens the
     * long result, so the text ends in ".0", and the split keeps only the integer part. For
     * example, 300.6 rounds to 301, and 301 minus 273 is 28, which becomes "28.0" and is returned
     * as "28". A null input throws on unboxing.
     */
    public static String toCelsius(Double input){
        String i = Double.toString(Math.round(input) - 273);


        if (i.contains(",")){
            i = i.split("\\,")[0];
        }else  if (i.contains(".")){
            i = i.split("\\.")[0];
        }
        return i;
    }

    /**
     * Cuts off the decimal part instead of rounding, so 21.9 gives "21" and -3.7 gives "-3".
     */
    public static String sSplitter(Double input){
        String result = String.valueOf(input);

        if (result.contains(",")){
             result = result.split("\\,")[0];
        }
        else  if (result.contains(".")){
            result = result.split("\\.")[0];
        }

        // Values between -1 and 0, such as -0.4, cut down to "-0", which is shown as "0" instead.
        if (result.equals("-0")){
            result = "0";
        }
        return result;
    }

    /**
     * Maps a weather icon code to a small drawable. Codes 03 and 04 share the cloud image, and any
     * code not listed falls back to the few-clouds image, the same one as 02. A null code throws
     * because equals is called on it.
     */
    public static int getDrawableWidgetIcon(String iconId){
        int icon = R.drawable.w_small_fewcloud;
        if (iconId.equals("01d") || iconId.equals("01n")) {
            icon = R.drawable.w_small_clear;
        } else if (iconId.equals("02d") || iconId.equals("02n")) {
            icon = R.drawable.w_small_fewcloud;
        } else if (iconId.equals("03d") || iconId.equals("03n")) {
            icon = R.drawable.w_small_cloud;
        } else if (iconId.equals("04d") || iconId.equals("04n")) {
            icon = R.drawable.w_small_cloud;
        } else if (iconId.equals("09d") || iconId.equals("09n")) {
            icon = R.drawable.w_small_shower;
        } else if (iconId.equals("10d") || iconId.equals("10n")) {
            icon = R.drawable.w_small_rain;
        } else if (iconId.equals("11d") || iconId.equals("11n")) {
            icon = R.drawable.w_small_thunderstorm;
        } else if (iconId.equals("13d") || iconId.equals("13n")) {
            icon = R.drawable.w_small_snow;
        } else if (iconId.equals("50d") || iconId.equals("50n")) {
            icon = R.drawable.w_small_mist;
        }
        return icon;
    }

    /**
     * Checks the codes in the same order as the icon lookup, but each code group gets its own
     * array slot: 01 uses index 0, and so on up to 50 at index 8, while any other code uses index
     * 9. The array must hold at least ten entries, or an unmatched code throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getLytWidgetColor(String iconId,String color[]){
        String bc;
        if (iconId.equals("01d") || iconId.equals("01n")) {
            bc = color[0];
        } else if (iconId.equals("02d") || iconId.equals("02n")) {
            bc = color[1];
        } else if (iconId.equals("03d") || iconId.equals("03n")) {
            bc = color[2];
        } else if (iconId.equals("04d") || iconId.equals("04n")) {
            bc = color[3];
        } else if (iconId.equals("09d") || iconId.equals("09n")) {
            bc = color[4];
        } else if (iconId.equals("10d") || iconId.equals("10n")) {
            bc = color[5];
        } else if (iconId.equals("11d") || iconId.equals("11n")) {
            bc = color[6];
        } else if (iconId.equals("13d") || iconId.equals("13n")) {
            bc = color[7];
        } else if (iconId.equals("50d") || iconId.equals("50n")) {
            bc = color[8];
        } else {
            bc = color[9];
        }
        return bc;
    }
}
