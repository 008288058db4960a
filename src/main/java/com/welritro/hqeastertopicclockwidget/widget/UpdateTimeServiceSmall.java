/*
 * Keeps a small home-screen widget's clock current by redrawing the whole widget whenever the
 * system reports a minute tick, a clock change or a time-zone change, or when started with the
 * UPDATE_TIME action. Each redraw renders every text field (time, date, location, weather
 * description, temperature, last update) as a bitmap in the chosen font and colour, sets the
 * background, icon and click targets, and pushes the result to every widget of
 * MyWidgetProviderSmall. Weather values are only read here, through Utils. The receiver lives from
 * onCreate to onDestroy, so broadcasts drive redraws only while the service runs.
 */
package com.welritro.hqeastertopicclockwidget.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.TextPaint;
import android.widget.RemoteViews;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.activities.ActivitySplash;
import com.welritro.hqeastertopicclockwidget.data.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateTimeServiceSmall extends Service {

    /**
     * Action that asks onStartCommand to redraw at once instead of waiting for the next minute
     * tick.
     */
    static final String UPDATE_TIME = "com.mslm.app.weatherapp.widget.action.UPDATE_TIME";

    private static final IntentFilter mIntentFilter = new IntentFilter();

    static {
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        mIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    }

    /**
     * Ignores which of the three actions arrived; all of them lead to the same full redraw.
     */
    private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            updateTime();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {

        // Started, not bound; callers use startService, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        registerReceiver(mTimeChangedReceiver, mIntentFilter);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Must pair with the registration in onCreate, or the receiver outlives the service.
        unregisterReceiver(mTimeChangedReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);



        // A null intent is possible on a sticky restart; it skips the immediate redraw and relies
        // on the next broadcast.
        if (intent != null && UPDATE_TIME.equals(intent.getAction())) {

            updateTime();
        }
        // Asks the system to recreate the service after it is killed, so minute ticks keep
        // arriving.
        return START_STICKY;
    }

    void updateTime() {
        // A fresh RemoteViews each time, so every view is set again below rather than patched.
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.widget_small_layout);
        // "HH:mm" is 24-hour, e.g. 21:05; the date reads like 3 Apr 2024, using the device's
        // default locale.
        final String timeString = new SimpleDateFormat("HH:mm").format(new Date());
        final String date = new SimpleDateFormat("d MMM yyyy").format(new Date());
        // Text becomes a bitmap so the custom asset font can be shown, which a RemoteViews
        // TextView cannot load.
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_date_img, buildUpdateBitmapFromText(getApplicationContext(), date, 75, Utils.getChosenSmallWidgetFontColor(this)));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_clock_img, buildUpdateBitmapFromText(getApplicationContext(), timeString, 75, Utils.getChosenSmallWidgetFontColor(this)));
        mRemoteViews.setOnClickPendingIntent(R.id.lay_w_btn_refresh, MyWidgetProviderSmall.getPendingSelfIntentSmall(this, MyWidgetProviderSmall.SYNC_CLICKED));
        // Tints the refresh icon with the same colour as the text.
        mRemoteViews.setInt(R.id.lay_w_btn_refresh, "setColorFilter", Utils.getChosenSmallWidgetFontColor(this));

        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_location_img, buildUpdateBitmapFromText(this, Utils.getCurrentLocationName(this), 75, Utils.getChosenSmallWidgetFontColor(this)));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_description_img, buildUpdateBitmapFromText(this, Utils.getCurrentWeatherDescription(this), 75, Utils.getChosenSmallWidgetFontColor(this)));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_temp_img, buildUpdateBitmapFromText(this, Utils.getCurrentTemperature(this), 75, Utils.getChosenSmallWidgetFontColor(this)));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_last_update_img, buildUpdateBitmapFromText(this, "Updated: " + Utils.getCurrentLastUpdate(this), 75, Utils.getChosenSmallWidgetFontColor(this)));
        mRemoteViews.setImageViewResource(R.id.lyt_w_bg_image, Utils.getChosenSmallWidgetBackground(this));

        Intent configIntent = new Intent(this, ActivitySplash.class);
        configIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent configPendingIntent = PendingIntent.getActivity(this, 0,
                configIntent, 0);
        mRemoteViews.setOnClickPendingIntent(R.id.widget_root, configPendingIntent);
        // The provider picks the weather icon from the stored code and sets it on these views.
        MyWidgetProviderSmall.setWeatherImage(Utils.getCurrentWeatherImageCode(this), mRemoteViews);
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName mComponentName = new ComponentName(getApplicationContext(),
                MyWidgetProviderSmall.class);

        // Replaces the views of every widget of this provider at once.
        mAppWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
    }

    /**
     * Renders the given text into a newly created bitmap using the chosen widget font.
     */
    public Bitmap buildUpdateBitmapFromText(Context context, String text,
                                            float textSizePixels, int textColour) {

        TextPaint textPaint = new TextPaint();
        // The font is loaded from assets on each call, so a changed font choice shows at the next
        // redraw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), Utils.getChosenSmallWidgetFontPath(context));
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSizePixels);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setColor(textColour);
        // With centre alignment the x passed to drawText is the text's midpoint, not its left
        // edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        float baseline = -textPaint.ascent(); // ascent() is negative
        int width = (int) (textPaint.measureText(text) + 0.5f); // round
        // Say ascent is -70 and descent 18 at size 75: baseline 70, height (int)(88.5) = 88, just
        // tall enough for every glyph.
        int height = (int) (baseline + textPaint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(image);

        // Drawing at half the width with centre alignment fills the bitmap edge to edge
        // horizontally.
        myCanvas.drawText(text, (image.getWidth() / 2), baseline, textPaint);
        return image;
    }
}
