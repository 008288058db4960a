package com.welritro.hqeastertopicclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

/**
 * Starts the app in its host, Robolectric, as Android does: the launcher activity that the
 * manifest names, its splash run to its end, Next pressed, then prints what the main screen shows.
 * The weather comes from the weather server stand-in, started here on a free loopback port (or on
 * -Dweather.port), unless -Dweather.host names a server already running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The app reads weather.host to find its server. A server is started here only when none
        // is named.
        if (System.getProperty("weather.host") == null) {
            // Port 0 lets the system pick any free port.
            WeatherServer server = WeatherServer.start(Integer.getInteger("weather.port", 0));
            System.setProperty("weather.host", server.host());
        }
        System.out.println("Weather server: " + System.getProperty("weather.host"));

        // Takes the launcher entry from the manifest, so the class started here follows the
        // manifest rather than a fixed name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("Launcher activity: " + launch.getComponent().getClassName());
        // setup() runs the whole start-up lifecycle through resume, as a real launch would.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        // Found before waiting so the lambda checks the same view each time.
        View next = splash.findViewById(R.id.btn_next);
        // The splash shows its loading animation first and Next only later. Each wait allows 10
        // seconds.
        waitFor(() -> splash.findViewById(R.id.loading_splash).getVisibility() == View.VISIBLE, 10000);
        System.out.println("Splash: loading animation shown");
        waitFor(() -> next.getVisibility() == View.VISIBLE, 10000);
        System.out.println("Splash: Next shown; pressing it");
        next.performClick();

        // Under Robolectric, the click only records the intent. The next screen has to be built
        // from it here.
        Intent started = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        TextView place = main.findViewById(R.id.main_txt_location_name);
        // Ends on either a location name or a toast, so a failed fetch prints its toast instead of
        // timing out after 20 seconds.
        waitFor(() -> place.getText().length() > 0 || ShadowToast.getLatestToast() != null, 20000);
        System.out.println("Main screen (" + main.getClass().getSimpleName() + "):");
        print(main.findViewById(R.id.main_relative_layout), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The loop idles the main looper to run what background threads posted to it, then sleeps
        // 50 ms to let those threads move on. It throws once the time is spent.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The texts of the screen, and for each picture the resource it shows. */
    private static void print(View view, String indent) {
        // Only leaves are printed. Groups are just walked into.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name(view) + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // Drawables not created from a resource report no id and are skipped.
            if (res > 0) {
                System.out.println(indent + name(view) + ": picture " + view.getResources().getResourceEntryName(res));
            }
        }
    }

    private static String name(View view) {
        // Views without an id print as "-".
        return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
    }
}
