/*
 * Places small and large widgets in Robolectric's AppWidgetManager shadow, runs the update service
 * that each provider started, and inspects the inflated widget views. The nested shadow carries
 * provider-wide updates to each placed widget, so getViewFor shows what a service pushed.
 * storeCurrentWeather() stores a location, description, temperature and icon code before each
 * test. The widget tests compare drawn text bitmaps with the services' own bitmap builders, check
 * backgrounds and weather icons, and check that every line fits at the provider's declared minimum
 * size. They also follow a minute tick, a tap on the widget and a refresh that fetches new
 * weather. The last test checks that starting the main screen sends update broadcasts to both
 * providers and starts both update services.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.welritro.hqeastertopicclockwidget.activities.ActivityMain;
import com.welritro.hqeastertopicclockwidget.activities.ActivitySplash;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderLarge;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderSmall;
import com.welritro.hqeastertopicclockwidget.widget.UpdateTimeServiceLarge;
import com.welritro.hqeastertopicclockwidget.widget.UpdateTimeServiceSmall;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

/** The small and the large home-screen widget. */
@Config(shadows = WidgetTest.ShadowWidgetManager.class)
public class WidgetTest extends AppTestBase {

    /** Hands the views that a service pushes to a provider on to each of its placed widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetManager extends ShadowAppWidgetManager {
        /**
         * Routes the ComponentName overload to the id-array overload with every id placed for that
         * provider, so an update sent by provider changes the view of each of its placed widgets.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private AppWidgetManager manager;

    @Before
    public void storeCurrentWeather() {
        // Every test starts with this weather stored, so the widgets draw these strings until a
        // refresh replaces them.
        manager = AppWidgetManager.getInstance(app);
        Utils.setCurrentLocationName(app, "London");
        Utils.setCurrentWeatherDescription(app, "light rain");
        Utils.setCurrentTemperature(app, "11°C");
        Utils.setCurrentWeatherImage(app, "10d");
    }

    private static Bitmap shown(View widget, int id) {
        // Widget text is drawn into bitmaps on ImageViews, so each comparison reads the bitmap
        // behind an ImageView. A view without a BitmapDrawable would throw ClassCastException
        // here.
        return ((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Lays the widget out at the minimum size that its provider's xml declares: the time, date,
     * weather line, place, last update and the refresh button must each show whole inside it.
     */
    private void assertEachLineShowsAtMinimumSize(View widget, int providerXml) throws Exception {
        XmlResourceParser xml = app.getResources().getXml(providerXml);
        // The empty loop skips ahead to the first start tag, the provider xml's root element,
        // whose attributes carry minWidth and minHeight.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        TypedArray size = app.obtainStyledAttributes(Xml.asAttributeSet(xml), new int[]{android.R.attr.minWidth, android.R.attr.minHeight});
        // Both sizes are converted to pixels. An attribute that is absent gives 0, and then the
        // visibility check below fails.
        int w = size.getDimensionPixelSize(0, 0), h = size.getDimensionPixelSize(1, 0);
        size.recycle();
        // EXACTLY forces the root to the declared minimum, so a line that does not fit ends up
        // clipped or pushed outside the bounds.
        widget.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, w, h);
        for (int id : new int[]{R.id.lay_w_txt_clock_img, R.id.lay_w_txt_date_img, R.id.lyt_w_weather_image, R.id.lay_w_txt_temp_img,
                R.id.lay_w_txt_description_img, R.id.lay_w_txt_location_img, R.id.lay_w_txt_last_update_img, R.id.lay_w_btn_refresh}) {
            View line = widget.findViewById(id);
            Rect shown = new Rect();
            // getLocalVisibleRect returns the part of the view that its parents do not clip. It
            // must match the measured size and have some height, so a line cut at an edge or
            // measured to zero height fails.
            assertTrue(line.getLocalVisibleRect(shown) && shown.width() == line.getMeasuredWidth() && shown.height() == line.getMeasuredHeight() && shown.height() > 0);
        }
    }

    /** The last start of the service that a provider asked for, as Android would run it. */
    private <T extends android.app.Service> T runStartedService(Class<T> service) {
        Intent start = startedService(service);
        assertNotNull(start);
        // The record is cleared before the service runs, so a later startedService() finds only
        // starts made after this one. The refresh test waits on that.
        shadowOf(app).clearStartedServices();
        // create() and then startCommand with flags 0 and start id 1 run the service as a first
        // start. The instance is returned so callers can use its bitmap builder.
        return Robolectric.buildService(service, start).create().startCommand(0, 1).get();
    }

    private Intent startedService(Class<?> service) {
        Intent start = null;
        // The loop keeps overwriting start, so the last matching intent wins. The result is null
        // if the service was never started.
        for (Intent i : shadowOf(app).getAllStartedServices()) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                start = i;
            }
        }
        return start;
    }

    @Test
    public void smallWidgetShowsStoredWeatherTicksAndOpensApp() throws Exception {
        // Colour and background are stored before the widget is placed, so the first draw already
        // uses them.
        Utils.setChosenSmallWidgetFontColor(app, Color.RED);
        Utils.setChosenSmallWidgetBackground(app, R.drawable.widget_s_4);
        int id = shadowOf(manager).createWidget(MyWidgetProviderSmall.class, R.layout.widget_small_layout);
        UpdateTimeServiceSmall service = runStartedService(UpdateTimeServiceSmall.class);

        View widget = shadowOf(manager).getViewFor(id);
        // Expected bitmaps come from the service's own builder at size 75 in the same colour. The
        // check therefore covers which text and colour reach each line, not hand-made pixels.
        assertTrue(shown(widget, R.id.lay_w_txt_location_img).sameAs(service.buildUpdateBitmapFromText(app, "London", 75, Color.RED)));
        assertTrue(shown(widget, R.id.lay_w_txt_description_img).sameAs(service.buildUpdateBitmapFromText(app, "light rain", 75, Color.RED)));
        assertTrue(shown(widget, R.id.lay_w_txt_temp_img).sameAs(service.buildUpdateBitmapFromText(app, "11°C", 75, Color.RED)));
        assertEquals(R.drawable.widget_s_4, picture((ImageView) widget.findViewById(R.id.lyt_w_bg_image)));
        assertEquals(R.drawable.w_small_rain, picture((ImageView) widget.findViewById(R.id.lyt_w_weather_image)));
        assertEachLineShowsAtMinimumSize(widget, R.xml.widget_small);

        // each minute tick redraws it with what is stored then
        Utils.setCurrentTemperature(app, "12°C");
        // Only the temperature has changed, so a new temperature bitmap shows that the tick
        // re-read the stored values. The view is fetched again because the old one is not updated.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        widget = shadowOf(manager).getViewFor(id);
        assertTrue(shown(widget, R.id.lay_w_txt_temp_img).sameAs(service.buildUpdateBitmapFromText(app, "12°C", 75, Color.RED)));

        // A tap anywhere on the widget root opens the splash activity, not the main screen.
        widget.findViewById(R.id.widget_root).performClick();
        assertEquals(ActivitySplash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void largeWidgetDrawsItsOwnThemeAndRefreshFetchesWeather() throws Exception {
        Utils.setChosenLargeWidgetFontColor(app, Color.BLUE);
        Utils.setChosenLargeWidgetBackground(app, R.drawable.widget_7);
        // A red small-widget colour is stored as well, so a blue temperature shows the large
        // service reads only the large widget's colour.
        Utils.setChosenSmallWidgetFontColor(app, Color.RED);
        // The refresh below uses this stored city id, and the test expects the reply for it to
        // name Paris.
        app.setStringPref(Constant.S_KEY_CURRENT_ID, "2988507");
        int id = shadowOf(manager).createWidget(MyWidgetProviderLarge.class, R.layout.widget_large_layout);
        runStartedService(UpdateTimeServiceLarge.class);

        View widget = shadowOf(manager).getViewFor(id);
        // The large widget's text builder is static and draws at size 100, where the small
        // widget's draws at 75.
        assertTrue(shown(widget, R.id.lay_w_txt_temp_img).sameAs(UpdateTimeServiceLarge.buildLargeUpdateBitmapFromText(app, "11°C", 100, Color.BLUE)));
        assertEquals(R.drawable.widget_7, picture((ImageView) widget.findViewById(R.id.lyt_w_bg_image)));
        assertEachLineShowsAtMinimumSize(widget, R.xml.widget_large);

        // refresh fetches the current location's weather, stores it and redraws the widgets
        widget.findViewById(R.id.lay_w_btn_refresh).performClick();
        // The fetch finishes asynchronously, so the test waits for the stored name to change
        // before it checks the other values.
        waitFor(() -> Utils.getCurrentLocationName(app).equals("Paris"));
        assertEquals("9°C", Utils.getCurrentTemperature(app));
        assertEquals("broken clouds", Utils.getCurrentWeatherDescription(app));
        assertEquals("Paris", app.getLocation("2988507").getName());
        // Once the weather is stored, the large update service is started again. The test waits
        // for that start and then runs the service itself.
        waitFor(() -> startedService(UpdateTimeServiceLarge.class) != null);
        runStartedService(UpdateTimeServiceLarge.class);
        widget = shadowOf(manager).getViewFor(id);
        assertTrue(shown(widget, R.id.lay_w_txt_temp_img).sameAs(UpdateTimeServiceLarge.buildLargeUpdateBitmapFromText(app, "9°C", 100, Color.BLUE)));
        // The weather icon changes with the new reply, from w_small_rain to w_small_cloud.
        assertEquals(R.drawable.w_small_cloud, picture((ImageView) widget.findViewById(R.id.lyt_w_weather_image)));
    }

    @Test
    public void mainScreenStartSetsPlacedWidgetsGoing() throws Exception {
        shadowOf(manager).createWidget(MyWidgetProviderSmall.class, R.layout.widget_small_layout);
        shadowOf(manager).createWidget(MyWidgetProviderLarge.class, R.layout.widget_large_layout);
        // Starts made while placing the two widgets are dropped, so the service checks below count
        // only starts caused by the main screen.
        shadowOf(app).clearStartedServices();
        saveCurrentCity("2643743");

        Robolectric.buildActivity(ActivityMain.class).setup();
        idle();
        List<String> updated = new ArrayList<String>();
        // Only APPWIDGET_UPDATE broadcasts count, and each is recorded by its target class, so
        // each provider must be addressed by name.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())) {
                updated.add(i.getComponent().getClassName());
            }
        }
        assertTrue(updated.contains(MyWidgetProviderSmall.class.getName()));
        assertTrue(updated.contains(MyWidgetProviderLarge.class.getName()));
        assertNotNull(startedService(UpdateTimeServiceSmall.class));
        assertNotNull(startedService(UpdateTimeServiceLarge.class));
    }
}
