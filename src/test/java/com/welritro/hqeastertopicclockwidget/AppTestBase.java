package com.welritro.hqeastertopicclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.app.Activity;

import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.json.JSONParser;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

/**
 * Each test runs the app in Robolectric against its own weather server stand-in on a free
 * loopback port, which the weather.host setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected WeatherServer server;
    protected GlobalVariable app;

    @Before
    public void startWeatherServer() throws Exception {
        // Each test gets a fresh server on a free port, so no test sees data or a stopped server
        // from another.
        server = WeatherServer.start(0);
        // Must be set before the app makes any request. It is cleared after each test so it never
        // points at a stopped server.
        System.setProperty("weather.host", server.host());
        // Robolectric creates the application class that the manifest names, which is
        // GlobalVariable here.
        app = (GlobalVariable) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopWeatherServer() {
        server.stop();
        System.clearProperty("weather.host");
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds, pausing 20 ms between checks.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the city with its weather from the stand-in, as adding it on the locations screen does. */
    protected ItemLocation saveCity(String id) throws Exception {
        ArrayList<NameValuePair> none = new ArrayList<NameValuePair>();
        // The weather request takes no parameters beyond the id in the URL.
        JSONObject weather = new JSONParser().makeHttpRequest(Constant.getURLweather(id), "GET", none);
        ItemLocation loc = new ItemLocation();
        loc.setId(id);
        loc.setName(weather.getString("name"));
        loc.setCode(weather.getJSONObject("sys").getString("country"));
        loc.setJsonWeather(weather.toString());
        // Stores the forecast too, since the main screen shows five days from it.
        loc.setJsonForecast(new JSONParser().makeHttpRequest(Constant.getURLforecast(id), "GET", none).toString());
        app.saveLocation(loc);
        return loc;
    }

    /** Saves the city and makes it the current location, as choosing it does. */
    protected void saveCurrentCity(String id) throws Exception {
        saveCity(id);
        // Saving alone does not change which location is current. This preference does.
        app.setStringPref(Constant.S_KEY_CURRENT_ID, id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource an ImageView shows. */
    protected static int picture(ImageView view) {
        // The view must already show a drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
