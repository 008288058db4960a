/*
 * Shows a list of ten font preview images and, on a tap, records the tapped row's position as the
 * chosen font for either the large or the small widget. The host activity, which must be an
 * ActivityThemes, decides which size through its widget_type field, read both when building the
 * adapter and on each click. Each click moves the highlight from the old row to the tapped one,
 * saves the position through Utils, asks the activity to refresh every widget of that size and
 * shows a short toast.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.adapter.FontChooserAdapter;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;

public class FragmentFontChooser extends Fragment {

    ListView font_list;
    /**
     * Drawable ids of the font previews; a row's index in this array is the font id that a click
     * saves, so reordering entries changes which font each saved id refers to.
     */
    Integer[] font_previews;
    FontChooserAdapter fontAdapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        font_previews = new Integer[] {
                R.drawable.font_1,
                R.drawable.font_2,
                R.drawable.font_3,
                R.drawable.font_4,
                R.drawable.font_5,
                R.drawable.font_6,
                R.drawable.font_7,
                R.drawable.font_8,
                R.drawable.font_9,
                R.drawable.font_10,
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_font_type, container, false);
        
        font_list = (ListView) view.findViewById(R.id.font_list_view);
        // The cast needs the host to be an ActivityThemes, or it throws ClassCastException;
        // widget_type tells the adapter which saved font to mark.
        fontAdapter = new FontChooserAdapter(getActivity(),font_previews,
                ((ActivityThemes) getActivity()).widget_type);
        font_list.setAdapter(fontAdapter);
        
        font_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The previous id must be read before the new position is stored below, otherwise
                // the loop would find the tapped row instead of the old one.
                int prev_font_pos;
                if (((ActivityThemes) getActivity()).widget_type == Constant.WIDGET_BTN_THEME_LARGE) {
                    prev_font_pos = Utils.getChosenLargeWidgetFontTypeId(getActivity());
                }
                else {
                    prev_font_pos = Utils.getChosenSmallWidgetFontTypeId(getActivity());
                }
                // Clear the highlight of the previously chosen item if it is visible
                final int numVisibleChildren = parent.getChildCount();
                final int firstVisiblePosition = parent.getFirstVisiblePosition();
                // Child indexes only cover rows on screen, so the adapter position is rebuilt from
                // the first visible one: with first visible 3 and previous id 5, child 2 is
                // cleared; if the old row is scrolled off, nothing is cleared here.
                for (int i = 0; i < numVisibleChildren; i++) {
                    final int positionOfView = firstVisiblePosition + i;
                    if (positionOfView == prev_font_pos) {
                        RelativeLayout oldView = (RelativeLayout)parent.getChildAt(i).findViewById(R.id.font_chooser_list_item_root);
                        oldView.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    }
                }
                // Tapping the already chosen row first clears it in the loop and then highlights
                // it again here, so it stays marked.
                view.findViewById(R.id.font_chooser_list_item_root).setBackgroundColor(
                        getActivity().getResources().getColor(
                                R.color.selector_font_background));

                // The saved value is the raw list position, so it only means the same font while
                // the preview order above is unchanged.
                if (((ActivityThemes) getActivity()).widget_type == Constant.WIDGET_BTN_THEME_LARGE) {
                    Utils.setChosenLargeWidgetFontTypeId(getActivity(), position);
                    ((ActivityThemes)getActivity()).updateAllLargeWidgets();
                }
                else {
                    Utils.setChosenSmallWidgetFontTypeId(getActivity(), position);
                    ((ActivityThemes)getActivity()).updateAllSmallWidgets();
                }
                Toast.makeText(getActivity(), "Font changed",
                        Toast.LENGTH_SHORT).show();
            }
        });
        
        return view;
    }
}
