/*
 * Rebuilds every view of the large widget from scratch on each updateTime call and pushes the
 * result to AppWidgetManager. Each text, taken from the current time or from the location and
 * weather values Utils returns, is drawn into a bitmap by buildLargeUpdateBitmapFromText in the
 * chosen colour. The refresh button and the widget body get pending intents. Nothing is kept
 * between calls.
 */
package com.welritro.hqeastertopicclockwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RemoteViews;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.activities.ActivitySplash;
import com.welritro.hqeastertopicclockwidget.data.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the large widget's clock current as UpdateTimeServiceSmall does the small one's, on the
 * same start action and minute ticks, drawing it with the large widget's own background, font
 * and colour.
 */
public class UpdateTimeServiceLarge extends UpdateTimeServiceSmall {

    /**
     * Rebuilds the whole large widget and pushes it to every instance of MyWidgetProviderLarge.
     */
    @Override
    void updateTime() {
        // Read once, so every text bitmap and the refresh button's tint share the same colour.
        int colour = Utils.getChosenLargeWidgetFontColor(this);
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.widget_large_layout);
        // 24-hour time in the default locale, e.g. 09:05 or 17:42.
        final String timeString = new SimpleDateFormat("HH:mm").format(new Date());
        final String date = new SimpleDateFormat("EEEE, d MMMM yyyy").format(new Date());
        // Text is drawn into bitmaps so the asset font chosen for the large widget can show in
        // RemoteViews; the numbers are text sizes in pixels.
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_date_img, buildLargeUpdateBitmapFromText(this, date, 60, colour));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_clock_img, buildLargeUpdateBitmapFromText(this, timeString, 150, colour));
        mRemoteViews.setOnClickPendingIntent(R.id.lay_w_btn_refresh, MyWidgetProviderLarge.getPendingSelfIntentLarge(this, MyWidgetProviderSmall.SYNC_CLICKED));
        mRemoteViews.setInt(R.id.lay_w_btn_refresh, "setColorFilter", colour);

        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_location_img, buildLargeUpdateBitmapFromText(this, Utils.getCurrentLocationName(this), 75, colour));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_description_img, buildLargeUpdateBitmapFromText(this, Utils.getCurrentWeatherDescription(this), 60, colour));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_temp_img, buildLargeUpdateBitmapFromText(this, Utils.getCurrentTemperature(this), 100, colour));
        mRemoteViews.setImageViewBitmap(R.id.lay_w_txt_last_update_img, buildLargeUpdateBitmapFromText(this, "Updated: " + Utils.getCurrentLastUpdate(this), 45, colour));
        mRemoteViews.setImageViewResource(R.id.lyt_w_bg_image, Utils.getChosenLargeWidgetBackground(this));

        // CLEAR_TASK with NEW_TASK makes a tap on the widget body start the splash screen in a
        // fresh task.
        Intent configIntent = new Intent(this, ActivitySplash.class);
        configIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent configPendingIntent = PendingIntent.getActivity(this, 1,
                configIntent, 0);
        mRemoteViews.setOnClickPendingIntent(R.id.widget_root, configPendingIntent);
        MyWidgetProviderSmall.setWeatherImage(Utils.getCurrentWeatherImageCode(this), mRemoteViews);
        // Addressing the provider class, not single widget ids, updates every placed large widget
        // at once.
        AppWidgetManager.getInstance(this).updateAppWidget(
                new ComponentName(this, MyWidgetProviderLarge.class), mRemoteViews);
    }

    /**
     * Renders the text into a bitmap just large enough for it, in the large widget's font.
     */
    public static Bitmap buildLargeUpdateBitmapFromText(Context context, String text,
                                                        float textSizePixels, int textColour) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), Utils.getChosenLargeWidgetFontPath(context)));
        textPaint.setTextSize(textSizePixels);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setColor(textColour);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // ascent() is negative, so this is the distance from the top edge to the baseline; e.g.
        // ascent -111.4 and descent 29.3 give height (int) 141.2 = 141.
        float baseline = -textPaint.ascent();
        // Adding 0.5 before the cast rounds to the nearest pixel, so 219.6 becomes 220; an empty
        // text measures 0, and createBitmap rejects a zero width.
        int width = (int) (textPaint.measureText(text) + 0.5f);
        int height = (int) (baseline + textPaint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With CENTER alignment the x given is the text's middle; integer halving puts a
        // 221-pixel-wide text at 110.
        new Canvas(image).drawText(text, width / 2, baseline, textPaint);
        return image;
    }
}
