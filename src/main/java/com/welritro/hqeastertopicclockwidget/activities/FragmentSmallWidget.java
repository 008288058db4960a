/*
 * Lists sixteen theme previews for the small widget and saves the tapped one as its theme.
 * onCreate fills two parallel arrays, previews for the list adapter and full backgrounds at the
 * same indexes. Each click clears the old row's highlight, stores the new theme id, highlights the
 * tapped row and resets the small widget's font id, path and colour to the Utils defaults. It then
 * stores the background drawable for that position, asks the host ActivityThemes to redraw all
 * small widgets and shows a toast.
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
import com.welritro.hqeastertopicclockwidget.adapter.ThemesAdapterSmall;
import com.welritro.hqeastertopicclockwidget.data.Utils;

public class FragmentSmallWidget extends Fragment {

    ListView themes_list;
    /**
     * Preview images for the list; list position n shows entry n here.
     */
    Integer[] themes_previews;
    /**
     * Kept in step with themes_previews, entry for entry, because the click handler picks the
     * background with the same list position.
     */
    Integer[] themes_backgrounds;
    ThemesAdapterSmall themesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themes_previews = new Integer[] {
                R.drawable.widget_s_1_preview,
                R.drawable.widget_s_2_preview,
                R.drawable.widget_s_3_preview,
                R.drawable.widget_s_4_preview,
                R.drawable.widget_s_5_preview,
                R.drawable.widget_s_6_preview,
                R.drawable.widget_s_7_preview,
                R.drawable.widget_s_8_preview,
                R.drawable.widget_s_9_preview,
                R.drawable.widget_s_10_preview,
                R.drawable.widget_s_11_preview,
                R.drawable.widget_s_12_preview,
                R.drawable.widget_s_13_preview,
                R.drawable.widget_s_14_preview,
                R.drawable.widget_s_15_preview,
                R.drawable.widget_s_blanco_preview,
        };
        
        themes_backgrounds = new Integer[] {
                R.drawable.widget_s_1,
                R.drawable.widget_s_2,
                R.drawable.widget_s_3,
                R.drawable.widget_s_4,
                R.drawable.widget_s_5,
                R.drawable.widget_s_6,
                R.drawable.widget_s_7,
                R.drawable.widget_s_8,
                R.drawable.widget_s_9,
                R.drawable.widget_s_10,
                R.drawable.widget_s_11,
                R.drawable.widget_s_12,
                R.drawable.widget_s_13,
                R.drawable.widget_s_14,
                R.drawable.widget_s_15,
                R.drawable.widget_s_blanco,
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_small, container, false);
        
        themes_list = (ListView) view.findViewById(R.id.themes_list_view);
        // The adapter receives only the previews; the backgrounds are used only when a row is
        // tapped.
        themesAdapter = new ThemesAdapterSmall(getActivity(), themes_previews);
        themes_list.setAdapter(themesAdapter);
        
        themes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Must come before setChosenSmallWidgetThemeId below, or the stored id would
                // already be the tapped row and the old highlight would never be cleared.
                int prev_theme_pos = Utils.getChosenSmallWidgetThemeId(getActivity());
                // Clear the highlight of the previously chosen item if it is visible
                final int numVisibleChildren = parent.getChildCount();
                final int firstVisiblePosition = parent.getFirstVisiblePosition();
                // Converts each on-screen child index to an adapter position: first visible 4 with
                // previous id 6 matches child 2; if the old row is not on screen, the loop clears
                // nothing.
                for (int i = 0; i < numVisibleChildren; i++) {
                    final int positionOfView = firstVisiblePosition + i;
                    if (positionOfView == prev_theme_pos) {
                        LinearLayout oldView = (LinearLayout)parent.getChildAt(i).findViewById(R.id.theme_list_item_root);
                        oldView.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    }
                }
                // The theme id saved is the plain list position, so it stays meaningful only while
                // both arrays keep their order.
                Utils.setChosenSmallWidgetThemeId(getActivity(), position);

                view.findViewById(R.id.theme_list_item_root).setBackgroundColor(
                        getActivity().getResources().getColor(R.color.selector_background));
                // A new theme resets the small widget's font to its defaults, so any font picked
                // earlier is lost.
                Utils.setChosenSmallWidgetFontTypeId(getActivity(), Utils.getDefaultSmallWidgetFontTypeId());
                Utils.setChosenSmallWidgetFontPath(getActivity(), Utils.getDefaultWidgetFontPath(getActivity()));
                Utils.setChosenSmallWidgetFontColor(getActivity(), Utils.getDefaultWidgetFontColor());
                // The background saved is the drawable id itself, taken from the same position as
                // the tapped preview.
                Utils.setChosenSmallWidgetBackground(getActivity(), themes_backgrounds[position]);
                ((ActivityThemes)getActivity()).updateAllSmallWidgets();
                Toast.makeText(getActivity(), "Theme changed",
                        Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
