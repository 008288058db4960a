/*
 * Opens the themes screen for a widget type chosen by an intent extra, drives it with taps and
 * touches, and reads each result back through Utils. themes() builds the screen with or without
 * the extra, tapRow() clicks a list row and returns its view, and touch() sends one touch-down at
 * view coordinates. The large-widget test shows that picking a theme resets that widget's font
 * type and colour and leaves the small widget's theme as it was. It then works the font list, and
 * the colour pane with its Set and Reset buttons. With no extra the screen acts on the small
 * widget, and a theme change starts a placed small widget's update service.
 */
package com.welritro.hqeastertopicclockwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.welritro.hqeastertopicclockwidget.activities.ActivityThemes;
import com.welritro.hqeastertopicclockwidget.colorpicker.GradientView;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderSmall;
import com.welritro.hqeastertopicclockwidget.widget.UpdateTimeServiceSmall;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each widget's theme, font and font colour. */
public class ThemesTest extends AppTestBase {

    /**
     * Passing null leaves the extra off entirely, so the screen falls back to its own default
     * widget type.
     */
    private static ActivityThemes themes(Integer widgetType) {
        Intent intent = new Intent();
        if (widgetType != null) {
            intent.putExtra(Constant.WIDGET_BTN_THEME_TYPE, widgetType);
        }
        ActivityThemes screen = Robolectric.buildActivity(ActivityThemes.class, intent).setup().get();
        idle();
        return screen;
    }

    /** Taps the row of a list on the screen, once the list is drawn. */
    private static View tapRow(ActivityThemes screen, int list, int position) {
        idle();
        ListView view = screen.findViewById(list);
        // performItemClick fires the list's item-click listener for that adapter position. A
        // ListView keeps children only for rows on screen, so the child index is the position
        // minus the first visible position: position 3 with first visible 0 gives child 3.
        shadowOf(view).performItemClick(position);
        return view.getChildAt(position - view.getFirstVisiblePosition());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the assertions below need the gradient views to pick a
        // colour on touch-down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void largeWidgetThemeFontAndColour() {
        // A font type and colour that differ from the defaults are stored first, so the theme tap
        // can be seen resetting them.
        Utils.setChosenLargeWidgetFontTypeId(app, 5);
        Utils.setChosenLargeWidgetFontColor(app, Color.RED);
        ActivityThemes screen = themes(Constant.WIDGET_BTN_THEME_LARGE);

        // Row 2 gives stored id 2 but background widget_3: theme ids count from zero and drawable
        // names from one.
        tapRow(screen, R.id.themes_list_view, 2);
        assertEquals(2, Utils.getChosenLargeWidgetThemeId(app));
        assertEquals(R.drawable.widget_3, Utils.getChosenLargeWidgetBackground(app));
        assertEquals(0, Utils.getChosenLargeWidgetFontTypeId(app));
        assertEquals(Utils.getDefaultWidgetFontColor(), Utils.getChosenLargeWidgetFontColor(app));
        // The small widget's theme id stays 0, so the choice went only to the widget named by the
        // extra.
        assertEquals(0, Utils.getChosenSmallWidgetThemeId(app));

        screen.findViewById(R.id.themes_btn_font_type).performClick();
        // Font row 3 likewise maps to id 3 and the file font_4.ttf.
        View row = tapRow(screen, R.id.font_list_view, 3);
        assertEquals(3, Utils.getChosenLargeWidgetFontTypeId(app));
        assertEquals("fonts/font_4.ttf", Utils.getChosenLargeWidgetFontPath(app));
        // The tapped row is marked with the selector colour as its ColorDrawable background.
        assertEquals(app.getResources().getColor(R.color.selector_font_background),
                ((ColorDrawable) row.findViewById(R.id.font_chooser_list_item_root).getBackground()).getColor());

        // This colour is stored after the font steps and before the pane opens, so the pane must
        // read the stored value when it opens.
        Utils.setChosenLargeWidgetFontColor(app, 0xFF2E7D32);
        screen.findViewById(R.id.themes_btn_font_color).performClick();
        idle();
        GradientView top = screen.findViewById(R.id.custom_font_colour_top);
        GradientView bottom = screen.findViewById(R.id.custom_font_colour_bottom);
        // the pane opens with the saved colour, and Set before any touch keeps it
        assertEquals(0xFF2E7D32, ((ColorDrawable) screen.findViewById(R.id.custom_font_colour_colour_view).getBackground()).getColor());
        screen.findViewById(R.id.fragment_font_color_btn_set).performClick();
        assertEquals(0xFF2E7D32, Utils.getChosenLargeWidgetFontColor(app));
        // top left is red at full saturation; the middle of the bottom view is half as bright
        touch(top, 0, 0);
        touch(bottom, bottom.getWidth() / 2f, 1);
        // The expected colour comes from Color.HSVToColor with the same hue, saturation and value,
        // so it goes through the same conversion as the preview.
        int picked = Color.HSVToColor(new float[]{0f, 1f, 0.5f});
        assertEquals(picked, ((ColorDrawable) screen.findViewById(R.id.custom_font_colour_colour_view).getBackground()).getColor());
        screen.findViewById(R.id.fragment_font_color_btn_set).performClick();
        assertEquals(picked, Utils.getChosenLargeWidgetFontColor(app));

        screen.findViewById(R.id.fragment_font_color_btn_reset).performClick();
        // Reset asks for confirmation first. Clicking the positive button of the latest dialog
        // confirms it, and the default colour is checked after idle().
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Utils.getDefaultWidgetFontColor(), Utils.getChosenLargeWidgetFontColor(app));
    }

    @Test
    public void noExtraMeansTheSmallWidgetAndPlacedOnesRedraw() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // A small widget is placed so the theme change has something to redraw. Clearing started
        // services drops any starts from placing it, so the check below sees only the start caused
        // by the tap.
        shadowOf(manager).createWidget(MyWidgetProviderSmall.class, R.layout.widget_small_layout);
        shadowOf(app).clearStartedServices();
        ActivityThemes screen = themes(null);

        tapRow(screen, R.id.themes_list_view, 4);
        assertEquals(4, Utils.getChosenSmallWidgetThemeId(app));
        // Row 4 gives id 4 and widget_s_5, by the same rule of zero-based ids and one-based
        // drawable names.
        assertEquals(R.drawable.widget_s_5, Utils.getChosenSmallWidgetBackground(app));
        assertEquals(0, Utils.getChosenLargeWidgetThemeId(app));
        assertEquals(UpdateTimeServiceSmall.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        screen.findViewById(R.id.themes_btn_font_type).performClick();
        tapRow(screen, R.id.font_list_view, 1);
        assertEquals("fonts/font_2.ttf", Utils.getChosenSmallWidgetFontPath(app));
        // Font row 1 gives font_2.ttf for the small widget, and the large widget's font id stays
        // 0.
        assertEquals(0, Utils.getChosenLargeWidgetFontTypeId(app));
    }
}
