/*
 * Font colour picker shown inside ActivityThemes, which it casts its host to for widget_type, the
 * stored-colour choice and widget refreshes. The top gradient is linked to the bottom one, and the
 * bottom one's listener updates the preview swatch and current_color. The picker opens on the
 * colour stored for the active widget type. Set saves current_color and redraws that type's
 * widgets. Reset stores the default colour and reopens a fresh picker through the host's
 * font-colour button.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.colorpicker.GradientView;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;

public class FragmentColorPicker extends Fragment {
    GradientView gradientView_top, gradientView_bottom;
    View colour_view;
    Context m_context;
    ImageButton btn_reset, btn_set;
    /**
     * current_color is the value Set saves; start_color is the stored colour the picker opens
     * with.
     */
    int current_color;
    int start_color;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_font_color, container, false);
        m_context = getActivity();

        // current_color holds this fixed value until the bottom gradient's listener reports a
        // colour.
        current_color = 0xFF394572;

        btn_reset = (ImageButton) view.findViewById(R.id.fragment_font_color_btn_reset);
        btn_set = (ImageButton) view.findViewById(R.id.fragment_font_color_btn_set);

        colour_view = view.findViewById(R.id.custom_font_colour_colour_view);

        gradientView_top = (GradientView)view.findViewById(R.id.custom_font_colour_top);
        gradientView_bottom = (GradientView)view.findViewById(R.id.custom_font_colour_bottom);
        // The top view is linked to the bottom one as its brightness view. The listener sits on
        // the bottom one, so picks are reported from there.
        gradientView_top.setBrightnessGradientView(gradientView_bottom);
        gradientView_bottom.setOnColorChangedListener(new GradientView.OnColorChangedListener()
            {
                @Override
                public void onColorChanged(GradientView view, @ColorInt int color)
                {
                    colour_view.setBackgroundColor(color);
                    current_color = color;
                }
            });

        // The host must be ActivityThemes: the cast reads widget_type to pick the large or small
        // stored colour.
        if(((ActivityThemes) m_context).widget_type == Constant.WIDGET_BTN_THEME_LARGE) {
            start_color = Utils.getChosenLargeWidgetFontColor(m_context);
        }
        else {
            start_color = Utils.getChosenSmallWidgetFontColor(m_context);
        }
        gradientView_top.setColor(start_color);


        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetDialog("Reset Color", "Are you sure you want to reset font color and set it to default color?");
            }
        });

        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Toast.makeText(m_context, "Color changed", Toast.LENGTH_SHORT).show();
                // Saves current_color for the active widget type, then redraws every placed widget
                // of that type.
                if(((ActivityThemes) m_context).widget_type == Constant.WIDGET_BTN_THEME_LARGE) {
                    Utils.setChosenLargeWidgetFontColor(m_context, current_color);
                    ((ActivityThemes)getActivity()).updateAllLargeWidgets();
                }
                else {
                    Utils.setChosenSmallWidgetFontColor(m_context, current_color);
                    ((ActivityThemes)getActivity()).updateAllSmallWidgets();
                }
            }
        });

        return view;
    }


    /**
     * Shows a message with a single OK button that only dismisses.
     */
    public void showPopupDialog(String title, String msg) {
        AlertDialog.Builder yesNoBuilder = new AlertDialog.Builder(m_context);

        yesNoBuilder.setMessage(msg).setTitle(title)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //BTN_OK
                        dialog.dismiss();
                    }
                });
        yesNoBuilder.show();
    }

    /**
     * No only dismisses. Yes stores the default font colour for the active widget type, then
     * resets the picker.
     */
    public void showResetDialog(String title, String msg) {
        AlertDialog.Builder yesNoBuilder = new AlertDialog.Builder(m_context);
        yesNoBuilder.setMessage(msg).setTitle(title)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //BTN_CANCEL
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (((ActivityThemes) m_context).widget_type == Constant.WIDGET_BTN_THEME_LARGE) {
                            Utils.setChosenLargeWidgetFontColor(m_context, Utils.getDefaultWidgetFontColor());
                        } else {
                            Utils.setChosenSmallWidgetFontColor(m_context, Utils.getDefaultWidgetFontColor());
                        }
                        // The picker is set back to the default. The later performClick runs the
                        // host's font-colour handler even though that button is unclickable. That
                        // handler replaces this fragment with a fresh FragmentColorPicker, which
                        // reads the default just stored.
                        current_color = Utils.getDefaultWidgetFontColor();
                        gradientView_top.setColor(current_color);
                        ((ActivityThemes) m_context).btn_font_color.performClick();
                    }
                });

        yesNoBuilder.show();
    }
}
