/*
 * Theme editor for either the large or the small clock widget, chosen by the WIDGET_BTN_THEME_TYPE
 * extra and defaulting to small. The centre panel holds one fragment at a time: the widget preview
 * at start, then the font chooser or colour picker when their buttons are tapped. Three flags and
 * updateBtnWidgetGraphics keep the font buttons' icons and clickability in step. Switching widget
 * type relaunches this activity with the other extra. Hosted fragments reach back through the
 * public widget_type and btn_font_color and through the updateAll methods, which push saved
 * changes to widgets already on the home screen.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.data.ConnectionDetector;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderLarge;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderSmall;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityThemes extends FragmentActivity {
    public GlobalVariable global;

    Context m_context;
    private TextView btn_location;
    private TextView btn_settings;
    private TextView btn_widget_theme_large;
    private TextView btn_widget_theme_small;
    ImageButton btn_home, btn_font_color, btn_font_type, btn_themes;
    /**
     * Which widget is being themed. Hosted fragments such as FragmentColorPicker read it directly
     * to choose which stored colour to read and write.
     */
    int widget_type;
    AdView adView;
    AdRequest adRequest1;
    private ConnectionDetector cd;

    public GlobalVariable getGlobal()
    {
        return global;
    }

    /**
     * Tab state. updateBtnWidgetGraphics reads only the font-type and font-color flags, so the
     * themes flag changes no icon here.
     */
    private boolean is_btn_themes_clicked = false;
    private boolean is_btn_font_type_clicked = false;
    private boolean is_btn_font_color_clicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, and does.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_themes);

        m_context = this;
        global = (GlobalVariable)getApplicationContext();

        Bundle extras = getIntent().getExtras();
        // No extras at all, or extras without the key, both select the small widget.
        if(extras != null) {
            widget_type = extras.getInt(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_SMALL);
        }
        else
        {
            widget_type = Constant.WIDGET_BTN_THEME_SMALL;
        }

        btn_home = (ImageButton) findViewById(R.id.themes_btn_back);
        btn_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent i = new Intent(m_context, ActivityMain.class);
                startActivity(i);
                ActivityThemes.this.finish();
            }
        });

        Typeface tf = Typeface.createFromAsset(getAssets(), Utils.getDefaultWidgetFontPath(m_context));

        btn_location = (TextView) findViewById(R.id.add_location);
        btn_location.setClickable(true);
        btn_location.setTypeface(tf);
        btn_location.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(m_context, "Loading locations. Please wait...", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(getApplicationContext(), ActivityLocations.class);
                // The chosen location comes back as an activity result under
                // REQUEST_CODE_LOCATION.
                startActivityForResult(i, Constant.REQUEST_CODE_LOCATION);
            }
        });

        btn_widget_theme_large = (TextView) findViewById(R.id.select_widget_l);
        btn_widget_theme_large.setTypeface(tf);
        btn_widget_theme_large.setClickable(true);
        btn_widget_theme_large.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Switching type starts a new instance of this activity with the large extra and
                // finishes this one, so onCreate rebuilds the whole screen for the new type.
                Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_LARGE);
                startActivity(i);
                ActivityThemes.this.finish();
            }
        });

        btn_widget_theme_small = (TextView) findViewById(R.id.select_widget_s);
        btn_widget_theme_small.setTypeface(tf);
        btn_widget_theme_small.setClickable(true);
        btn_widget_theme_small.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_SMALL);
                startActivity(i);
                ActivityThemes.this.finish();
            }
        });

        btn_settings = (TextView) findViewById(R.id.settings);
        btn_settings.setTypeface(tf);
        btn_settings.setClickable(true);
        btn_settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ActivitySettings.class);
                startActivity(i);
            }
        });

        adView = (AdView) findViewById(R.id.fragment_widget_large_adView);
        adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout p = (RelativeLayout) findViewById(R.id.widget_large_relative_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) p.getLayoutParams();
                // Passing 0 removes ALIGN_PARENT_BOTTOM, and the content is then placed above the
                // ad view so the banner does not cover it. Until an ad loads, the content stays
                // aligned to the bottom.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE, R.id.fragment_widget_large_adView);
                p.setLayoutParams(params);
                super.onAdLoaded();
            }
        });

        btn_font_color = (ImageButton) findViewById(R.id.themes_btn_font_color);
        btn_font_type = (ImageButton) findViewById(R.id.themes_btn_font_type);

        btn_font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // Marks the font tab active and makes its button unclickable, so another tap
                // cannot stack a second chooser on top.
                is_btn_themes_clicked = false;
                is_btn_font_type_clicked = true;
                is_btn_font_color_clicked = false;
                updateBtnWidgetGraphics();

                Fragment fr = new FragmentFontChooser();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.themes_fragment_panel, fr);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        btn_font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                is_btn_themes_clicked = false;
                is_btn_font_type_clicked = false;
                is_btn_font_color_clicked = true;
                updateBtnWidgetGraphics();

                Fragment fr = new FragmentColorPicker();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.themes_fragment_panel, fr);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        // Initial state: the widget preview is shown and both font buttons have normal icons and
        // are clickable.
        is_btn_themes_clicked = true;
        is_btn_font_type_clicked = false;
        is_btn_font_color_clicked = false;
        updateBtnWidgetGraphics();

        Fragment fr;
        // The current type's selector is shown black and made unclickable, so tapping it cannot
        // relaunch the screen with the same type.
        if(widget_type == Constant.WIDGET_BTN_THEME_LARGE) {
            btn_widget_theme_large.setBackgroundColor(Color.BLACK);
            btn_widget_theme_large.setClickable(false);
            fr = new FragmentLargeWidget();
        }
        else {
            btn_widget_theme_small.setBackgroundColor(Color.BLACK);
            btn_widget_theme_small.setClickable(false);
            fr = new FragmentSmallWidget();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.themes_fragment_panel, fr);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen at once instead of popping the fragment transactions added to the
        // back stack.
        finish();
    }

    /**
     * Redraws every placed large widget by calling a fresh provider's onUpdate directly with all
     * its ids. Saved font changes therefore show at once, without waiting for a system update
     * broadcast. With no large widgets placed, it does nothing.
     */
    public void updateAllLargeWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] widgetIDs = appWidgetManager.getAppWidgetIds(new ComponentName(this, MyWidgetProviderLarge.class));

        if (widgetIDs.length > 0) {
            new MyWidgetProviderLarge().onUpdate(this, appWidgetManager, widgetIDs);
        }
    }

    /**
     * Same as updateAllLargeWidgets, for the small widget provider.
     */
    public void updateAllSmallWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] widgetIDs = appWidgetManager.getAppWidgetIds(new ComponentName(this, MyWidgetProviderSmall.class));

        if (widgetIDs.length > 0) {
            new MyWidgetProviderSmall().onUpdate(this, appWidgetManager, widgetIDs);
        }
    }

    /**
     * A pressed button gets its pressed icon and becomes unclickable, and the other returns to its
     * normal icon and is clickable. performClick still runs the listener of an unclickable button,
     * and FragmentColorPicker's reset uses that.
     */
    public void updateBtnWidgetGraphics() {
        if (is_btn_font_color_clicked) {
            btn_font_color.setImageResource(R.drawable.color_pressed);
            btn_font_color.setClickable(false);
        }
        else {
            btn_font_color.setImageResource(R.drawable.color_normal);
            btn_font_color.setClickable(true);
        }
        if (is_btn_font_type_clicked) {
            btn_font_type.setImageResource(R.drawable.font_pressed);
            btn_font_type.setClickable(false);
        } else {
            btn_font_type.setImageResource(R.drawable.font_normal);
            btn_font_type.setClickable(true);
        }
    }

    /**
     * Renders str in the given asset font, size and colour into an ARGB bitmap. The bitmap is as
     * wide as the measured text and as tall as the text size in pixels. The text must measure at
     * least one pixel wide and the size must be at least 1, since createBitmap rejects a zero
     * dimension.
     */
    public Bitmap createBitmapFromText(Context context, String str, float text_size_pixel, int text_color, String font_path) {
        TextPaint textPaint = new TextPaint();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font_path);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(text_size_pixel);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setColor(text_color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        //getting width
        float widthf =  textPaint.measureText(str);
        int height = (int) text_size_pixel;

        Bitmap myBitmap;
        Canvas myCanvas;

        // The cast truncates the width, so 123.7 becomes 123. With size 40 the height is 40 and
        // the baseline is 40/2 + 40/4 = 30. With centre alignment, x is half the width.
        myBitmap = Bitmap.createBitmap ((int)widthf, height, Bitmap.Config.ARGB_8888);
        myCanvas = new Canvas (myBitmap);
        //draw the text centred horizontally, slightly below the vertical middle
        myCanvas.drawText(str, myBitmap.getWidth()/2, myBitmap.getHeight()/2 + myBitmap.getHeight()/4, textPaint);

        return myBitmap;
    }
}
