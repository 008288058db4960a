/*
 * Works the settings screen through its buttons: the unit dialog, the about and licences dialogs,
 * and the buttons that start other activities. Each helper builds a fresh ActivitySettings, so
 * only saved preferences carry from one step to the next. Started activities are not launched but
 * read back as the intent Robolectric records.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welritro.hqeastertopicclockwidget.activities.ActivityLocations;
import com.welritro.hqeastertopicclockwidget.activities.ActivityMain;
import com.welritro.hqeastertopicclockwidget.activities.ActivitySettings;
import com.welritro.hqeastertopicclockwidget.activities.ActivityThemes;
import com.welritro.hqeastertopicclockwidget.data.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

/** The settings screen, its dialogs and its links. */
public class SettingsTest extends AppTestBase {

    private static ActivitySettings settings() {
        return Robolectric.buildActivity(ActivitySettings.class).setup().get();
    }

    /**
     * Item 0 is Celsius and item 1 Fahrenheit, as the temperatures checked after each choice show;
     * clicking the item alone stores it.
     */
    private static void chooseUnit(int item) {
        settings().findViewById(R.id.settings_btn_degrees).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static Intent opened(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void unitChangesTheTemperaturesShown() throws Exception {
        saveCurrentCity("2643743");

        chooseUnit(1);
        // The unit is read when a screen is built, so freshly built main and locations screens
        // both show °F; 52°F is the same London reading shown as 11°C.
        Activity main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("52°F", text(main, R.id.main_txt_temp));
        ActivityLocations locations = Robolectric.buildActivity(ActivityLocations.class).setup().get();
        ListView list = locations.findViewById(R.id.locations_list_view_locations);
        assertEquals("52°F", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.locations_item_txt_temp)).getText().toString());

        chooseUnit(0);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("11°C", text(main, R.id.main_txt_temp));
    }

    @Test
    public void dialogsOpen() throws Exception {
        ActivitySettings screen = settings();
        screen.findViewById(R.id.settings_btn_about).performClick();
        // About is a custom dialog closed by its own OK button; licences is an AlertDialog holding
        // a WebView.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.button_ok).performClick();
        assertTrue(!about.isShowing());

        screen.findViewById(R.id.settings_btn_licences).performClick();
        assertEquals(app.getString(R.string.settings_licenses_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Robolectric's WebView renders nothing, so the page is checked by the URL it was given
        // and by reading the same asset directly.
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(page).getLastLoadedUrl());
        InputStream html = app.getAssets().open("open_source_licenses.html");
        // The \A delimiter makes the Scanner return the whole stream as one token.
        assertTrue(new Scanner(html).useDelimiter("\\A").next().contains("Picasso"));
    }

    @Test
    public void linksAndHeaderButtonsOpenTheirScreens() {
        ActivitySettings screen = settings();
        Intent rate = opened(screen, R.id.settings_btn_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a market: link to this app's own package; more apps opens a link kept in the
        // string resources.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rate.getData());
        Intent more = opened(screen, R.id.settings_btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(app.getString(R.string.more_apps_link)), more.getData());

        assertEquals(ActivityLocations.class.getName(), opened(screen, R.id.add_location).getComponent().getClassName());
        // Both widget buttons open ActivityThemes; only the WIDGET_BTN_THEME_TYPE extra says which
        // widget to theme.
        Intent themes = opened(screen, R.id.select_widget_l);
        assertEquals(ActivityThemes.class.getName(), themes.getComponent().getClassName());
        assertEquals(Constant.WIDGET_BTN_THEME_LARGE, themes.getIntExtra(Constant.WIDGET_BTN_THEME_TYPE, 0));
        assertEquals(Constant.WIDGET_BTN_THEME_SMALL,
                opened(screen, R.id.select_widget_s).getIntExtra(Constant.WIDGET_BTN_THEME_TYPE, 0));
        // Back is checked by the activity it starts, ActivityMain.
        assertEquals(ActivityMain.class.getName(), opened(screen, R.id.settings_btn_back).getComponent().getClassName());
    }
}
