/*
 * Lists sixteen theme previews for the large widget and, on a tap, makes the tapped theme the
 * current one. Two parallel arrays are filled in onCreate: previews feed the list adapter, and the
 * backgrounds at the same index are what gets saved. A click moves the row highlight, stores the
 * new theme id, resets the large widget's font id, path and colour to the Utils defaults, stores
 * the matching background drawable and then asks the host ActivityThemes to redraw every large
 * widget.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.adapter.ThemesAdapterLarge;
import com.welritro.hqeastertopicclockwidget.data.Utils;

public class FragmentLargeWidget extends Fragment {

    ListView themes_list;
    /**
     * Preview drawables shown in the list, one per theme, in the order that list positions follow.
     */
    Integer[] themes_previews;
    /**
     * Must have the same length and order as themes_previews, since the click handler indexes it
     * with the list position; a shorter array would throw ArrayIndexOutOfBoundsException.
     */
    Integer[] themes_backgrounds;
    ThemesAdapterLarge themesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themes_previews = new Integer[] {
                R.drawable.widget_1_preview,
                R.drawable.widget_2_preview,
                R.drawable.widget_3_preview,
                R.drawable.widget_4_preview,
                R.drawable.widget_5_preview,
                R.drawable.widget_6_preview,
                R.drawable.widget_7_preview,
                R.drawable.widget_8_preview,
                R.drawable.widget_9_preview,
                R.drawable.widget_10_preview,
                R.drawable.widget_11_preview,
                R.drawable.widget_12_preview,
                R.drawable.widget_13_preview,
                R.drawable.widget_14_preview,
                R.drawable.widget_15_preview,
                R.drawable.widget_blanco_preview,
        };
        
        themes_backgrounds = new Integer[] {
                R.drawable.widget_1,
                R.drawable.widget_2,
                R.drawable.widget_3,
                R.drawable.widget_4,
                R.drawable.widget_5,
                R.drawable.widget_6,
                R.drawable.widget_7,
                R.drawable.widget_8,
                R.drawable.widget_9,
                R.drawable.widget_10,
                R.drawable.widget_11,
                R.drawable.widget_12,
                R.drawable.widget_13,
                R.drawable.widget_14,
                R.drawable.widget_15,
                R.drawable.widget_blanco,
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_large, container, false);
        
        themes_list = (ListView) view.findViewById(R.id.themes_list_view);
        // Only the previews go to the adapter; the backgrounds stay in this fragment until a
        // click.
        themesAdapter = new ThemesAdapterLarge(getActivity(),themes_previews);
        themes_list.setAdapter(themesAdapter);
        
        themes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Read before the new id is written below, so the loop can still find and clear
                // the old row.
                int prev_theme_pos = Utils.getChosenLargeWidgetThemeId(getActivity());
                // Clear the highlight of the previously chosen item if it is visible
                final int numVisibleChildren = parent.getChildCount();
                final int firstVisiblePosition = parent.getFirstVisiblePosition();
                // Visible rows are children 0 onward, so child i is adapter position
                // firstVisiblePosition + i; for example first visible 10 with previous id 12
                // clears child 2, while an old row off screen is left alone.
                for (int i = 0; i < numVisibleChildren; i++) {
                    final int positionOfView = firstVisiblePosition + i;
                    if (positionOfView == prev_theme_pos) {
                        LinearLayout oldView = (LinearLayout)parent.getChildAt(i).findViewById(R.id.theme_list_item_root);
                        oldView.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    }
                }
                Utils.setChosenLargeWidgetThemeId(getActivity(), position);

                view.findViewById(R.id.theme_list_item_root).setBackgroundColor(
                        getActivity().getResources().getColor(R.color.selector_background));
                // Choosing a theme discards any earlier font choice for the large widget, so font
                // id, path and colour all return to the defaults.
                Utils.setChosenLargeWidgetFontTypeId(getActivity(), Utils.getDefaultLargeWidgetFontTypeId());
                Utils.setChosenLargeWidgetFontPath(getActivity(), Utils.getDefaultWidgetFontPath(getActivity()));
                Utils.setChosenLargeWidgetFontColor(getActivity(), Utils.getDefaultWidgetFontColor());
                // Tapping position 15 stores widget_blanco, the last entry, as the background.
                Utils.setChosenLargeWidgetBackground(getActivity(), themes_backgrounds[position]);
                ((ActivityThemes)getActivity()).updateAllLargeWidgets();
                Toast.makeText(getActivity(), "Theme changed",
                        Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
