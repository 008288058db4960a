/*
 * Presents the settings screen, where each button opens another screen, a web link or a dialog.
 * onCreate loads a shared font, wires the buttons, and loads a banner ad that pushes the content
 * above it once the ad arrives. The temperature unit is kept as an integer preference in the
 * application-wide GlobalVariable. It is read to preselect the unit dialog's choice and written
 * when a choice is picked. Opening the locations screen depends on a connectivity check, and the
 * about, unit and license dialogs are built anew on every tap.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.data.ConnectionDetector;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivitySettings extends Activity {

    private ImageButton btn_home;
    private TextView btn_location;
    private TextView btn_widget_theme_small;
    private TextView btn_widget_theme_large;
    private ImageButton btn_degrees;

    private ImageButton btn_about;
    private ImageButton btn_rate;
    private ImageButton btn_more_apps;
    private ImageButton btn_licence;
    private LinearLayout lyt_about;
    private LinearLayout lyt_rate;
    private GlobalVariable global;
    private Context m_context;
    private LinearLayout lyt_unit;
    private TextView settings;
    ConnectionDetector cd;
    AlertDialog mLicenceDialog;
    String[] string_unit;
    /**
     * Assigned in dialogUnit before show, so the item and cancel listeners can dismiss the dialog
     * through this field. It is replaced on each call.
     */
    AlertDialog unitDialog = null;

    AdView adView; // for ads banner
    AdRequest adRequest1;

    private LinearLayout lyt_licenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags and the no-title feature must be set before setContentView; requesting a feature
        // afterwards throws.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);
        global = (GlobalVariable) getApplication();
        m_context = ActivitySettings.this;

        // Built on the application context, and used only to decide whether the locations screen
        // may open.
        cd = new ConnectionDetector(getApplicationContext());
        // Labels for the unit dialog; a label's index is the value stored under I_KEY_UNIT.
        string_unit = getResources().getStringArray(R.array.string_unit);
        btn_home = (ImageButton) findViewById(R.id.settings_btn_back);
        btn_degrees = (ImageButton) findViewById(R.id.settings_btn_degrees);
        btn_licence = (ImageButton) findViewById(R.id.settings_btn_licences);
        btn_about = (ImageButton) findViewById(R.id.settings_btn_about);
        btn_rate = (ImageButton) findViewById(R.id.settings_btn_rate);
        btn_more_apps = (ImageButton) findViewById(R.id.settings_btn_more_apps);

        // One typeface from assets is applied to the title and to the location and theme buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), Utils.getDefaultWidgetFontPath(m_context));

        settings = (TextView) findViewById(R.id.settings);
        settings.setTypeface(tf);

        btn_location = (TextView) findViewById(R.id.add_location);
        btn_location.setClickable(true);
        btn_location.setTypeface(tf);

        btn_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears and ActivityLocations is not started.
                // With one, the loading toast is shown just before the new screen opens.
                if (cd.isConnectingToInternet()) {
                    Toast.makeText(m_context, "Loading locations. Please wait...", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getApplicationContext(), ActivityLocations.class);
                    startActivity(i);
                } else {
                    Toast.makeText(m_context, "Sorry, check your internet connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });


        btn_widget_theme_large = (TextView) findViewById(R.id.select_widget_l);
        btn_widget_theme_large.setTypeface(tf);
        btn_widget_theme_large.setClickable(true);
        btn_widget_theme_large.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                // The large and small buttons open the same ActivityThemes screen and differ only
                // in this extra value.
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_LARGE);
                startActivity(i);
            }
        });


        btn_widget_theme_small = (TextView) findViewById(R.id.select_widget_s);
        btn_widget_theme_small.setTypeface(tf);
        btn_widget_theme_small.setClickable(true);
        btn_widget_theme_small.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_SMALL);
                startActivity(i);
            }
        });

        btn_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Starts a new main screen and finishes this one instead of simply going back.
                Intent i = new Intent(getApplicationContext(), ActivityMain.class);
                startActivity(i);
                finish();
            }
        });
        btn_about.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dialogAbout();
            }
        });
        btn_degrees.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                dialogUnit();
            }
        });

        btn_rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The rate and more-apps buttons both send a VIEW intent for a URI kept in string
                // resources, so the system picks the app that opens it.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.rate_link))));
            }
        });

        btn_licence.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                displayLicensesAlertDialog();
            }
        });

        btn_more_apps.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.more_apps_link))));
            }
        });

        //for ads banner
        adView = (AdView) this.findViewById(R.id.activity_options_adView);
        adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.options_relative_layout);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                // Passing 0 removes the bottom-alignment rule, and the layout is then anchored
                // above the banner. The content moves up only after an ad has loaded, so the
                // banner does not cover it.
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                relativeParams.addRule(RelativeLayout.ABOVE, R.id.activity_options_adView);
                relativeLayout.setLayoutParams(relativeParams);
                super.onAdLoaded();
            }
        });
    }

    protected void dialogAbout() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        // The dialog's window attributes are copied and widened to full width; they are applied
        // after show, once the window exists.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button button_ok;
        button_ok = (Button) dialog.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void dialogUnit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Unit Temperature");
        // The stored unit, 0 when never saved, preselects the matching row; with a stored 1 the
        // second label is checked.
        int i_now = global.getIntPref(Constant.I_KEY_UNIT, 0);
        builder.setSingleChoiceItems(string_unit, i_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Only indices 0 and 1 are written, each stored as its own index; any other row
                // closes without saving. Tapping a row both saves and dismisses, so no confirm
                // button is needed.
                switch (item) {
                    case 0:
                        global.setIntPref(Constant.I_KEY_UNIT, 0);
                        break;
                    case 1:
                        global.setIntPref(Constant.I_KEY_UNIT, 1);
                        break;
                }
                unitDialog.dismiss();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                unitDialog.dismiss();
            }
        });
        // The field must be assigned before any listener runs, since both listeners dismiss
        // through unitDialog rather than through their dialog argument.
        unitDialog = builder.create();
        unitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Default back handling; unlike ActivityLocations, this screen sets no result.
        super.onBackPressed();
    }


    private void displayLicensesAlertDialog() {
        // Inflated with no parent because the AlertDialog supplies the container. The layout's
        // root must be a WebView for the cast to succeed.
        WebView view = (WebView) LayoutInflater.from(this).inflate(R.layout.licence_dialog, null);
        // The text is an HTML file bundled in the app's assets, so showing it needs no network.
        view.loadUrl("file:///android_asset/open_source_licenses.html");
        // The OK button has no listener because an AlertDialog dismisses itself when a button is
        // pressed. The shown dialog is kept in mLicenceDialog.
        mLicenceDialog = new AlertDialog.Builder(m_context)
                .setTitle(getString(R.string.settings_licenses_title))
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
