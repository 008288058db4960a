/*
 * Drives ActivityLocations through its list adapter and dialogs, with London (id 2643743) saved
 * and current before every test. Helpers build a row view straight from the adapter, count rows,
 * and fill in and confirm the add dialog. Adding a name needs the server and finishes off the main
 * thread, so those checks wait on a toast. Deletion only needs the looper idled.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welritro.hqeastertopicclockwidget.activities.ActivityLocations;
import com.welritro.hqeastertopicclockwidget.activities.ActivityMain;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The saved locations, adding one by name, choosing one, deleting one. */
public class LocationsTest extends AppTestBase {

    @Before
    public void londonIsSavedAndCurrent() throws Exception {
        // Every test starts from one saved location that is also the current one, which is why
        // deleting row 0 is refused later.
        saveCurrentCity("2643743");
    }

    private static View row(ActivityLocations screen, int position) {
        ListView list = screen.findViewById(R.id.locations_list_view_locations);
        // A fresh row view from the adapter, rather than a ListView child, which need not be laid
        // out; the tests click buttons inside it.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ActivityLocations screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    private static int rows(ActivityLocations screen) {
        return ((ListView) screen.findViewById(R.id.locations_list_view_locations)).getAdapter().getCount();
    }

    /** Opens the add dialog and asks for the name typed. */
    private static AutoCompleteTextView add(ActivityLocations screen, String name) {
        // Returns the address field so a caller can reach its suggestion adapter; the name is
        // typed as given, so blank and lower-case names reach the screen's own checks.
        screen.findViewById(R.id.locations_btn_add_loc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView address = dialog.findViewById(R.id.address);
        address.setText(name);
        dialog.findViewById(R.id.button_yes).performClick();
        return address;
    }

    @Test
    public void addByNameThenChooseItForTheMainScreen() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.add_location).performClick();
        IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // The main screen must open this screen for a result with REQUEST_CODE_LOCATION, since
        // that same intent is fed back to it below.
        assertEquals(Constant.REQUEST_CODE_LOCATION, open.requestCode);
        ActivityLocations screen = Robolectric.buildActivity(ActivityLocations.class, open.intent).setup().get();
        assertEquals("London, GB", rowText(screen, 0, R.id.locations_item_txt_address));
        assertEquals("11°C", rowText(screen, 0, R.id.locations_item_txt_temp));

        add(screen, "Rome, IT");
        // The lookup runs on a real background thread; the toast is the sign that the row has been
        // saved.
        waitFor(() -> ShadowToast.showedToast("Location added"));
        assertEquals(2, rows(screen));
        assertEquals("Rome, IT", rowText(screen, 1, R.id.locations_item_txt_address));
        assertEquals("16°C", rowText(screen, 1, R.id.locations_item_txt_temp));

        // Choosing a row finishes the screen with RESULT_OK; Robolectric does not pass results
        // between separately built activities, so the result is handed to the main screen by hand.
        row(screen, 1).findViewById(R.id.locations_click_wrapper).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(open.intent, shadowOf(screen).getResultCode(), null);
        assertEquals("Rome, IT", text(main, R.id.main_txt_location_name));
        // The choice is stored as the current id, and Utils then reports the bare city name
        // without the country.
        assertEquals("3169070", app.getStringPref(Constant.S_KEY_CURRENT_ID, "null"));
        assertEquals("Rome", Utils.getCurrentLocationName(app));
    }

    @Test
    public void addRefusesEmptyUnknownAndAlreadyAddedNames() throws Exception {
        ActivityLocations screen = Robolectric.buildActivity(ActivityLocations.class).setup().get();
        // A blank name is refused at once, so no wait is needed; the next two answers come only
        // after a wait.
        add(screen, "   ");
        assertTrue(ShadowToast.showedToast("Empty location name"));
        add(screen, "Atlantis");
        waitFor(() -> ShadowToast.showedToast("Invalid location name"));
        add(screen, "london");
        waitFor(() -> ShadowToast.showedToast("Location already added"));
        // None of the refused names changed the saved list.
        assertEquals(Arrays.asList("2643743"), app.getListCode());

        // With the server stopped, even a valid name ends in the no-data toast, and nothing is
        // saved.
        server.stop();
        add(screen, "Rome, IT");
        waitFor(() -> ShadowToast.showedToast("No data from server. Please try again later"));
        assertEquals(Arrays.asList("2643743"), app.getListCode());
    }

    @Test
    public void suggestionsComeFromTheCityList() throws Exception {
        ActivityLocations screen = Robolectric.buildActivity(ActivityLocations.class).setup().get();
        ListAdapter suggestions = add(screen, "").getAdapter();
        ((android.widget.Filterable) suggestions).getFilter().filter("r");
        waitFor(() -> suggestions.getCount() == 2);
        assertEquals("Rio de Janeiro, BR", suggestions.getItem(0));
        assertEquals("Rome, IT", suggestions.getItem(1));
    }

    @Test
    public void deleteKeepsTheLastAndTheSelectedLocation() throws Exception {
        // Paris (2988507) becomes a second row while London stays current.
        saveCity("2988507");
        ActivityLocations screen = Robolectric.buildActivity(ActivityLocations.class).setup().get();

        row(screen, 0).findViewById(R.id.locations_item_btn_delete_loc).performClick();
        // Row 0 is the current London, so even a confirmed delete is refused.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("You can't delete selected location"));

        row(screen, 1).findViewById(R.id.locations_item_btn_delete_loc).performClick();
        // The dialog names the location with its country code.
        assertEquals("Are you sure you want delete location: Paris, FR?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("Location deleted"));
        // A delete updates both the stored list and the adapter.
        assertEquals(Arrays.asList("2643743"), app.getListCode());
        assertEquals(1, rows(screen));

        row(screen, 0).findViewById(R.id.locations_item_btn_delete_loc).performClick();
        // With one row left, the refusal comes straight from the button, before any dialog is
        // confirmed.
        assertTrue(ShadowToast.showedToast("You must have at least one location"));
    }
}
