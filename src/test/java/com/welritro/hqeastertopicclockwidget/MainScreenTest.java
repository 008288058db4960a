/*
 * Starts ActivityMain against the test weather server and reads its views back: a first start with
 * nothing saved, a refresh after the current id changes, the offline and server-down paths, the
 * exit dialog, and the unit and icon rules of GlobalVariable. Fetches run on real threads, so most
 * checks first wait for a toast. Each start builds a fresh activity; only the app's saved
 * preferences and locations carry over between starts.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.welritro.hqeastertopicclockwidget.activities.ActivityMain;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The main screen's weather, its refresh, its failures, and leaving it. */
public class MainScreenTest extends AppTestBase {

    /**
     * The five forecast rows: day name and temperature ids, paired by index.
     */
    private static final int[] DAYS = {R.id.main_txt_temp_1_day, R.id.main_txt_temp_2_day,
            R.id.main_txt_temp_3_day, R.id.main_txt_temp_4_day, R.id.main_txt_temp_5_day};
    private static final int[] TEMPS = {R.id.main_txt_temp_1, R.id.main_txt_temp_2,
            R.id.main_txt_temp_3, R.id.main_txt_temp_4, R.id.main_txt_temp_5};

    private ActivityMain startMain() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    @Test
    public void firstStartFetchesTheDefaultCityLaterStartsShowItSaved() throws Exception {
        // Nothing is saved beforehand, so this start must fetch a default city itself; London ends
        // up saved and made current.
        ActivityMain main = startMain();
        waitFor(() -> ShadowToast.showedToast("Weather updated"));
        assertEquals("London, GB", text(main, R.id.main_txt_location_name));
        assertEquals("11°C", text(main, R.id.main_txt_temp));
        assertEquals("LIGHT RAIN", text(main, R.id.main_txt_description));
        assertEquals("1012 hpa", text(main, R.id.main_txt_pressure_value));
        assertEquals("81 %", text(main, R.id.main_txt_humidity_value));
        assertEquals("4 m/s", text(main, R.id.main_txt_wind_value));
        assertEquals("07:58 sunrise", text(main, R.id.main_txt_sunrise));
        assertEquals("15:51 sunset", text(main, R.id.main_txt_sunset));
        assertEquals(R.drawable.w_rain, picture((ImageView) main.findViewById(R.id.main_img_weather_big)));
        String[] temps = {"11°C", "12°C", "10°C", "11°C", "12°C"};
        for (int i = 0; i < 5; i++) {
            // Day i is today plus i whole days, named in US English, so the first forecast row is
            // today; e.g. i = 2 is the day after tomorrow.
            String day = new SimpleDateFormat("EEEE", Locale.US).format(new Date(System.currentTimeMillis() + i * 86400000L));
            assertEquals(day, text(main, DAYS[i]));
            assertEquals(temps[i], text(main, TEMPS[i]));
        }
        assertEquals(Arrays.asList("2643743"), app.getListCode());
        assertEquals("2643743", app.getStringPref(Constant.S_KEY_CURRENT_ID, "null"));
        assertEquals("London", Utils.getCurrentLocationName(app));
        // The widget reads these through Utils: the name without its country, the description in
        // lower case where the screen upper-cases it, and the raw icon code.
        assertEquals("light rain", Utils.getCurrentWeatherDescription(app));
        assertEquals("11°C", Utils.getCurrentTemperature(app));
        // Code 10d is the one shown above as w_rain.
        assertEquals("10d", Utils.getCurrentWeatherImageCode(app));

        // with the server gone, a later start shows the saved weather at once
        server.stop();
        // With the server already stopped, this second start can only show saved weather, and it
        // does so without any wait.
        ActivityMain later = startMain();
        assertEquals("London, GB", text(later, R.id.main_txt_location_name));
        assertEquals("11°C", text(later, R.id.main_txt_temp_1));
    }

    @Test
    public void refreshFetchesTheCurrentLocationAgain() throws Exception {
        saveCurrentCity("2643743");
        ActivityMain main = startMain();
        // The current id is changed straight in preferences, so the refresh must read it at click
        // time; Paris then joins the saved list after London.
        app.setStringPref(Constant.S_KEY_CURRENT_ID, "2988507");
        main.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> ShadowToast.showedToast("Weather updated"));
        assertEquals("Paris, FR", text(main, R.id.main_txt_location_name));
        assertEquals(Arrays.asList("2643743", "2988507"), app.getListCode());
    }

    @Test
    public void offlineAndServerFailuresEndInToasts() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network counts as offline: one toast comes during setup, the other after
        // the update attempt.
        shadowOf(cm).setActiveNetworkInfo(null);
        startMain();
        assertTrue(ShadowToast.showedToast("Internet is offline"));
        waitFor(() -> ShadowToast.showedToast("Update failed, internet is offline"));

        // Back online, the failure now comes from the stopped server; nothing was saved, so the
        // location name stays empty.
        shadowOf(cm).setActiveNetworkInfo(online);
        server.stop();
        ActivityMain main = startMain();
        waitFor(() -> ShadowToast.showedToast("Update failed, please try again"));
        assertEquals("", text(main, R.id.main_txt_location_name));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        saveCurrentCity("2643743");
        ActivityMain main = startMain();
        // Back only asks: the negative button leaves the screen open, the positive one finishes
        // it.
        main.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure that you want to exit this application?", shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void temperatureUnitAndWeatherPictureRules() {
        // Celsius is truncated toward zero, not rounded: 11.7 gives 11 and -0.4 gives 0.
        assertEquals("11°C", app.getTemp(11.7));
        assertEquals("0°C", app.getTemp(-0.4));
        // Unit 1 is Fahrenheit: 11.7 × 9/5 + 32 = 53.06 gives 53, and -0.4 gives 31.28, so 31;
        // GlobalVariable and Utils agree.
        app.setIntPref(Constant.I_KEY_UNIT, 1);
        assertEquals("53°F", app.getTemp(11.7));
        assertEquals("31°F", Utils.getTemp(-0.4, app));

        ImageView view = new ImageView(app);
        // 11d, 50n and 04n each map to a single picture; the unknown code 99x falls back to
        // w_fewcloud_day.
        String[] codes = {"01d", "01n", "02d", "02n", "04n", "09d", "09n", "11d", "50n", "99x"};
        int[] pictures = {R.drawable.w_clear_day, R.drawable.w_clear_night, R.drawable.w_fewcloud_day,
                R.drawable.w_fewcloud_night, R.drawable.w_cloud, R.drawable.w_shower_day,
                R.drawable.w_shower_night, R.drawable.w_thunderstorm, R.drawable.w_mist, R.drawable.w_fewcloud_day};
        for (int i = 0; i < codes.length; i++) {
            app.setDrawableIcon(codes[i], view);
            // The code is the assertion message, so a failure names the code that mapped wrong.
            assertEquals(codes[i], pictures[i], picture(view));
        }
    }
}
