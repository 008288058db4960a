/*
 * Shows the current weather and a five-day forecast for the chosen location, fills home-screen
 * widgets with the same values, and routes the user to location, theme and settings screens.
 * onCreate sets up the window, exit dialog and ads, then initComponent binds the views.
 * initComponent either shows the location JSON already stored in GlobalVariable or starts LoadJson
 * to fetch fresh data. LoadJson runs the HTTP calls off the main thread, then displays, saves and
 * pushes the result to the widgets. The isOnexecute flag is shared by the refresh button and
 * LoadJson so that only one fetch runs at a time. Each theme button shows an AdMob interstitial,
 * else an AppLovin one, else opens ActivityThemes at once; when an ad closes, its callback opens
 * the same screen.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.data.ConnectionDetector;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.DatabaseManager;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.json.JSONParser;
import com.welritro.hqeastertopicclockwidget.model.ForecastResponse;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;
import com.welritro.hqeastertopicclockwidget.model.WeatherResponse;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderLarge;
import com.welritro.hqeastertopicclockwidget.widget.MyWidgetProviderSmall;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class ActivityMain extends Activity {
    /** Declare the variables used **/
    private GlobalVariable global;
    private TextView txt_location, txt_last_update, txt_temp, txt_description;
    private TextView txt_pressure_title, txt_humidity_title,txt_wind_title, txt_last_update_title;
    private TextView txt_pressure,txt_humidity, txt_wind,  txt_sunset, txt_sunrise;
    private ImageView img_weather;
    /**
     * Five slots, one per forecast day, filled by initComponent in layout order. displayData
     * indexes them by forecast entry position, so an entry past the fifth throws inside
     * displayData's try block and shows its failure toast.
     */
    private TextView[] txt_temp_ = new TextView[5];
    private ImageView[] img_small_ = new ImageView[5];
    private TextView txt_day_1, txt_day_2,txt_day_3, txt_day_4,txt_day_5;
     private ImageButton btn_refresh;
    private TextView btn_widget_theme_large;
    private TextView btn_widget_theme_small;
    /**
     * m_context is this activity, set in onCreate before any handler or task can use it; db is
     * opened in onCreate and closed in onDestroy.
     */
    private DatabaseManager db; Context m_context;
    Bundle extras;    private boolean first_time;
    private ConnectionDetector cd;
    private TextView txt_next_5_days, btn_location, btn_settings;    private LinearLayout lyt_main;  private ScrollView scroll_view;

    private int toast_duration = 5000;
    /**
     * True from LoadJson.onPreExecute until onPostExecute or onCancelled clears it; the refresh
     * button reads it to refuse a second concurrent fetch.
     */
    private boolean isOnexecute = false;
    /** Admob related variable **/
    AdView adView ; InterstitialAd mInterstitialAdWidgetLarge,mInterstitialAdWidgetSmall; AdRequest adRequest1,adRequest2,adRequest3;
    /** AppLovin related variable **/
    private AppLovinInterstitialAdDialog appLovinWidgetLarge,appLovinWidgetSmall;

    /**
     * One listener serves both dialog buttons; only the positive button acts, so "No" just
     * dismisses the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener;    AlertDialog.Builder yesNoBuilder;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Builds the AppLovin fallback interstitial for the large-widget theme button. The dialog is
     * created once and kept in a field, so the click handler can later ask whether an ad is ready.
     */
    private void loadAppLovinWidgetLarge() {
        // Get SDK instance
        final AppLovinSdk sdk = AppLovinSdk.getInstance( this );

        // Create and save the interstitial ad dialog for later use
        appLovinWidgetLarge = AppLovinInterstitialAd.create( sdk, this );

        // Set ad display listener
        appLovinWidgetLarge.setAdDisplayListener( new AppLovinAdDisplayListener()
        {
            // Nothing needs to happen when the ad appears; navigation waits for adHidden.
            @Override
            public void adDisplayed(AppLovinAd ad)
            {
            }

            @Override
            public void adHidden(AppLovinAd ad)
            {
                // Open the theme picker once the ad is hidden
                Intent i = new Intent(m_context,ActivityThemes.class);
                // The extra tells ActivityThemes which widget size is being themed; this path must
                // match the direct path in the large button's click handler.
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE,Constant.WIDGET_BTN_THEME_LARGE);
                startActivity(i);
            }
        } );
    }

    /**
     * Same as the large variant, but once the ad is hidden it opens the theme picker for the small
     * widget.
     */
    private void loadAppLovinWidgetSmall() {
        // Get SDK instance
        final AppLovinSdk sdk = AppLovinSdk.getInstance( this );

        // Create and save the interstitial ad dialog for later use
        appLovinWidgetSmall = AppLovinInterstitialAd.create( sdk, this );

        // Set ad display listener
        appLovinWidgetSmall.setAdDisplayListener( new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad)
            {
            }

            @Override
            public void adHidden(AppLovinAd ad)
            {
                // Open the theme picker once the ad is hidden
                Intent i = new Intent(m_context,ActivityThemes.class);
                // Small-widget flag, matching the direct path in the small button's click handler.
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE,Constant.WIDGET_BTN_THEME_SMALL);
                startActivity(i);
            }
        } );
    }


    /**
     * The order matters: window flags and the no-title feature go before setContentView, the ad
     * objects exist before initComponent wires the buttons that use them, and initComponent runs
     * last because it can start a fetch at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** Fullscreen, remove title bar **/
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView; Android throws if it is called
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** Set main view **/
        setContentView(R.layout.activity_main);

        extras = getIntent().getExtras();
        // The cast holds only if the manifest names GlobalVariable as the application class;
        // otherwise it throws ClassCastException here.
        m_context = this;  global = (GlobalVariable) getApplication();
        db = new DatabaseManager(this);
        // Init
        loadAppLovinWidgetLarge();
        // Both AppLovin dialogs must exist before the theme buttons get their listeners, since
        // those listeners call isAdReadyToDisplay on them without a null check.
        loadAppLovinWidgetSmall();

        // Shared by the Yes and No buttons of the exit dialog; the switch has no negative case, so
        // "No" closes the dialog and leaves the activity running.
        dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        exitApplication();
                        break;
                }
            }
        };

        // The builder is made once and reused: each back press calls show, which creates and shows
        // a fresh dialog from it.
        yesNoBuilder = new AlertDialog.Builder(m_context);
        yesNoBuilder.setMessage("Are you sure that you want to exit this application?").setTitle("Closing Application")
                .setNegativeButton("No", dialogClickListener)
                .setPositiveButton("Yes", dialogClickListener);

        // The banner loads at once; its layout change waits for onAdLoaded below.
        adView = (AdView) findViewById(R.id.activity_main_adView);
        adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout p = (RelativeLayout) findViewById(R.id.main_relative_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) p.getLayoutParams();
                // Passing 0 removes the bottom-align rule. Until the banner loads, the main layout
                // stays pinned to the bottom; after that it sits above the banner so the ad does
                // not cover it.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE,R.id.activity_main_adView);
                p.setLayoutParams(params);
                super.onAdLoaded();
            }
        });
        mInterstitialAdWidgetSmall = new InterstitialAd(this);
        mInterstitialAdWidgetSmall.setAdUnitId(getResources().getString(R.string.admob_interstitial_2));
        // Support AdMob Ads
        mInterstitialAdWidgetSmall.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad right away so the next tap can show one again. adRequest2 is
                // assigned below before the first load, and this callback fires only after a shown
                // ad closes, so it is never null here.
                mInterstitialAdWidgetSmall.loadAd(adRequest2);
                Intent i = new Intent(m_context,ActivityThemes.class);
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE,Constant.WIDGET_BTN_THEME_SMALL);
                startActivity(i);
                super.onAdClosed();
            }
        });
        // Built after the listener is attached; the listener only reads it when an ad closes, so
        // the order is safe.
        adRequest2 = new AdRequest.Builder().build();
        mInterstitialAdWidgetSmall.loadAd(adRequest2);

        mInterstitialAdWidgetLarge = new InterstitialAd(this);
        mInterstitialAdWidgetLarge.setAdUnitId(getResources().getString(R.string.admob_interstitial_2));
        // Support AdMob Ads
        mInterstitialAdWidgetLarge.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Same reload-then-navigate pattern as the small interstitial, using adRequest3
                // and the large-widget flag.
                mInterstitialAdWidgetLarge.loadAd(adRequest3);
                Intent i = new Intent(m_context,ActivityThemes.class);
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE,Constant.WIDGET_BTN_THEME_LARGE);
                startActivity(i);
                super.onAdClosed();
            }
        });
        adRequest3 = new AdRequest.Builder().build();
        mInterstitialAdWidgetLarge.loadAd(adRequest3);

        // Runs once per creation with the application context, before any views are bound or data
        // is loaded.
        Utils.setUpdateWidget(getApplicationContext());
        /** Calling methods **/
        initComponent(); buttonAction();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the activity closes only through the dialog's
        // positive button, which calls exitApplication.
        yesNoBuilder.show();
    }

    /**
     * Writes current conditions from w and the forecast from f into the bound views. Any null
     * field or short list throws inside the try block, and the catch shows one toast. Views
     * written before the failure keep their new text, so the screen can be partly updated. Both
     * arguments come from Gson, either in LoadJson or from a stored location.
     */
    public void displayData(WeatherResponse w, ForecastResponse f){
        try{
            // Fails with NullPointerException if the weather JSON had no sys object, or if Gson
            // returned null for w; either goes to the catch below.
            txt_location.setText(w.name + ", " + w.sys.country );
            txt_last_update.setText( global.getLastUpdate(w.dt) );
            txt_temp.setText( global.getTemp(w.main.temp) );
            txt_pressure.setText( Constant.sSplitter(w.main.pressure)+" hpa" );
            txt_humidity.setText( Constant.sSplitter(w.main.humidity)+" %" );
            txt_wind.setText( Constant.sSplitter(w.wind.speed)+" m/s" );
            // Only the first weather condition is used for the main icon and description; an empty
            // weather list throws here.
            global.setDrawableIcon(w.weather.get(0).icon,img_weather);
            txt_description.setText( w.weather.get(0).description.toUpperCase() );
            txt_sunset.setText( global.getTime(w.sys.sunset) + " sunset" );
            txt_sunrise.setText( global.getTime(w.sys.sunrise) + " sunrise" );

            // Both loops run once per forecast entry, not a fixed five. A list of three fills
            // slots 0 to 2 and leaves 3 and 4 with their old values until the day labels below
            // throw.
            for (int i=0;i<f.list.size();i++){
                txt_temp_[i].setText( global.getTemp(f.list.get(i).temp.day) );
            }

            for (int i=0;i<f.list.size();i++){
                Log.d("icon"+i , f.list.get(i).weather.get(0).icon);
                global.setDrawableIcon( f.list.get(i).weather.get(0).icon , img_small_[i]);
            }
            // Day labels read fixed indices 0 to 4, so a forecast with fewer than five entries
            // throws here, after the temperatures and icons have already been set.
            txt_day_1.setText(global.getDay(f.list.get(0).dt));
            txt_day_2.setText(global.getDay(f.list.get(1).dt));
            txt_day_3.setText(global.getDay(f.list.get(2).dt));
            txt_day_4.setText(global.getDay(f.list.get(3).dt));
            txt_day_5.setText(global.getDay(f.list.get(4).dt));



        }catch (Exception e){
            // The one failure path for the whole method; the exception itself is not logged.
            Toast.makeText(getApplicationContext(), "Failed read data", Toast.LENGTH_SHORT).show();
        }
    }

    private void buttonAction(){        }

    /**
     * Handles only a successful return from the location picker started by btn_location. The data
     * is read from GlobalVariable, not from the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.REQUEST_CODE_LOCATION) {
            // If either response is missing, the screen and the stored widget values stay as they
            // were, yet the widgets below are still refreshed from what is already stored.
            if((global.getWeather()!=null) && (global.getForecast()!=null)) {
                displayData(global.getWeather(), global.getForecast());
                /** Store current weather for the widgets **/
                Utils.setCurrentLocationName(m_context, global.getWeather().name);
                Utils.setCurrentWeatherDescription(m_context,
                        global.getWeather().weather.get(0).description);
                Utils.setCurrentTemperature(m_context,
                        Utils.getTemp(global.getWeather().main.temp, m_context));
                // Stored as formatted text, for example "Mon 14:05", not as a timestamp.
                Utils.setCurrentLastUpdate(m_context, getLastUpdate(global.getWeather().dt));
                Utils.setCurrentWeatherImage(m_context, global.getWeather().weather.get(0).icon);
            }
            // Runs after the stored values are written, so the widgets redraw with the new
            // location.
            updateAllWidgets();
        }
    }

    /**
     * Binds every view and listener, applies the shared font, checks connectivity, and then shows
     * stored data or starts a fetch. The view binding must finish before the final block, because
     * displayData writes to these fields.
     */
    private void initComponent(){
        /** Set content to component **/
        btn_refresh = (ImageButton) findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a new fetch while one is running; the flag is cleared in onPostExecute
                // or onCancelled.
                if (isOnexecute == false) {
                    final LoadJson jsonTask = new LoadJson();
                    jsonTask.execute("");
                    // Cancel the task if it is still running after 7 seconds
                    new CountDownTimer(7000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // not used
                        }

                        public void onFinish() {
                            jsonTask.cancel(true);
                        }
                    }.start();
                } else {
                    // Shown only when a fetch is already in progress; no second timer is started.
                    Toast.makeText(getApplicationContext(), "Current task still running",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // One Typeface, loaded from the font path that Utils returns, is shared by every text view
        // bound below.
        Typeface tf = Typeface.createFromAsset(getAssets(), Utils.getDefaultWidgetFontPath(m_context));

        btn_location = (TextView) findViewById(R.id.add_location);
        btn_location.setClickable(true);
        btn_location.setTypeface(tf);
        btn_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection detector is created near the end of initComponent; this handler
                // only runs later on tap, so it is already set.
                if (cd.isConnectingToInternet()) {
                    // The toast shows before the picker opens; the picker's result comes back
                    // through onActivityResult under REQUEST_CODE_LOCATION.
                    Toast.makeText(m_context, "Loading locations. Please wait...", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getApplicationContext(), ActivityLocations.class);
                    startActivityForResult(i, Constant.REQUEST_CODE_LOCATION);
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
                // Tries the AdMob ad, then AppLovin, then opens the screen directly. When an ad is
                // shown, the themes screen opens from that ad's close or hidden callback instead,
                // so each tap opens it once.
                if (mInterstitialAdWidgetLarge.isLoaded()){
                    mInterstitialAdWidgetLarge.show();
                }else if (appLovinWidgetLarge.isAdReadyToDisplay()){
                    appLovinWidgetLarge.show();
                } else{
                    // Haptic feedback is given only on the direct path, when no ad is shown.
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                    i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_LARGE);
                    startActivity(i);
                }
            }
        });

        btn_widget_theme_small = (TextView) findViewById(R.id.select_widget_s);
        btn_widget_theme_small.setTypeface(tf);
        btn_widget_theme_small.setClickable(true);
        btn_widget_theme_small.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-step choice as the large button, with the small-widget objects and
                // flag.
                if (mInterstitialAdWidgetSmall.isLoaded()){
                    mInterstitialAdWidgetSmall.show();
                }else if (appLovinWidgetSmall.isAdReadyToDisplay()){
                    appLovinWidgetSmall.show();
                }else{
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                    i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_SMALL);
                    startActivity(i);
                }
            }
        });

        // Settings opens with no request code, so nothing is reloaded here when it returns.
        btn_settings = (TextView) findViewById(R.id.settings);
        btn_settings.setTypeface(tf);
        btn_settings.setClickable(true);
        btn_settings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ActivitySettings.class);
                startActivity(i);
            }
        });

        txt_next_5_days = (TextView) findViewById(R.id.txt_next_5_days);
        txt_next_5_days.setTypeface(tf);

        txt_location = (TextView) findViewById(R.id.main_txt_location_name);
        txt_location.setTypeface(tf);
        txt_last_update = (TextView) findViewById(R.id.main_txt_last_update_value);
        txt_last_update.setTypeface(tf);
        txt_temp = (TextView) findViewById(R.id.main_txt_temp);
        txt_temp.setTypeface(tf);
        txt_description = (TextView) findViewById(R.id.main_txt_description);
        txt_description.setTypeface(tf);

        txt_pressure_title = (TextView) findViewById(R.id.main_txt_pressure);
        txt_pressure_title.setTypeface(tf);
        txt_pressure = (TextView) findViewById(R.id.main_txt_pressure_value);
        txt_pressure.setTypeface(tf);
        txt_humidity_title = (TextView) findViewById(R.id.main_txt_humidity);
        txt_humidity_title.setTypeface(tf);
        txt_humidity = (TextView) findViewById(R.id.main_txt_humidity_value);
        txt_humidity.setTypeface(tf);
        txt_wind_title = (TextView) findViewById(R.id.main_txt_wind);
        txt_wind_title.setTypeface(tf);
        txt_wind = (TextView) findViewById(R.id.main_txt_wind_value);
        txt_wind.setTypeface(tf);

        img_weather = (ImageView) findViewById(R.id.main_img_weather_big);

        txt_sunset = (TextView) findViewById(R.id.main_txt_sunset);
        txt_sunset.setTypeface(tf);
        txt_sunrise = (TextView) findViewById(R.id.main_txt_sunrise);
        txt_sunrise.setTypeface(tf);

        // Index order must match forecast order: slot 0 is the first forecast entry, which
        // displayData also labels with txt_day_1.
        txt_temp_[0]     = (TextView) findViewById(R.id.main_txt_temp_1);
        txt_temp_[0].setTypeface(tf);
        txt_temp_[1]     = (TextView) findViewById(R.id.main_txt_temp_2);
        txt_temp_[1].setTypeface(tf);
        txt_temp_[2]     = (TextView) findViewById(R.id.main_txt_temp_3);
        txt_temp_[2].setTypeface(tf);
        txt_temp_[3]     = (TextView) findViewById(R.id.main_txt_temp_4);
        txt_temp_[3].setTypeface(tf);
        txt_temp_[4]     = (TextView) findViewById(R.id.main_txt_temp_5);
        txt_temp_[4].setTypeface(tf);

        txt_last_update_title = (TextView) findViewById(R.id.main_txt_last_update);
        txt_last_update_title.setTypeface(tf);

        // The image views get no typeface; displayData fills them by the same index as the
        // temperatures.
        img_small_[0] = (ImageView) findViewById(R.id.main_img_small_1_weather);
        img_small_[1] = (ImageView) findViewById(R.id.main_img_small_2_weather);
        img_small_[2] = (ImageView) findViewById(R.id.main_img_small_3_weather);
        img_small_[3] = (ImageView) findViewById(R.id.main_img_small_4_weather);
        img_small_[4] = (ImageView) findViewById(R.id.main_img_small_5_weather);

        txt_day_1 = (TextView) findViewById(R.id.main_txt_temp_1_day);
        txt_day_1.setTypeface(tf);
        txt_day_2 = (TextView) findViewById(R.id.main_txt_temp_2_day);
        txt_day_2.setTypeface(tf);
        txt_day_3 = (TextView) findViewById(R.id.main_txt_temp_3_day);
        txt_day_3.setTypeface(tf);
        txt_day_4 = (TextView) findViewById(R.id.main_txt_temp_4_day);
        txt_day_4.setTypeface(tf);
        txt_day_5 = (TextView) findViewById(R.id.main_txt_temp_5_day);
        txt_day_5.setTypeface(tf);

        /** Check internet connection **/
        cd = new ConnectionDetector(getApplicationContext());
        if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
            Toast.makeText(getApplicationContext(), "Internet is offline", Toast.LENGTH_SHORT).show();
        }
        // The literal string "null" is the default used to mean that no current location id has
        // been saved yet.
        if (! global.getStringPref(Constant.S_KEY_CURRENT_ID,"null").equals("null")){
            Gson gson = new Gson();

            // Looks up the stored location by its saved id and parses its cached JSON without any
            // network call. If the stored text is null, Gson returns null, and displayData then
            // fails into its toast.
            ItemLocation itemloc = global.getLocation(
                    global.getStringPref(Constant.S_KEY_CURRENT_ID,"null"));
            final WeatherResponse weather = gson.fromJson( itemloc.getJsonWeather(), WeatherResponse.class);
            final ForecastResponse forecast = gson.fromJson( itemloc.getJsonForecast(), ForecastResponse.class);
            displayData(weather, forecast);
        }else{
            // First run with no saved id: the fetch uses global.getDefaultCity, and on success
            // saves that location and its id, so later launches take the branch above.
            new LoadJson().execute("");
        }
    }

    /**
     * Fetches weather and forecast JSON for the current location off the main thread. status
     * starts as "null" and is set to "success" or "offline"; an exception leaves it as "null",
     * which onPostExecute treats as a generic failure. A new instance is made for each fetch,
     * since an AsyncTask runs once.
     */
    public class LoadJson extends AsyncTask<String, String, String> {
        JSONParser jsonParser = new JSONParser();
        String jsonWeather = null, jsonForecast = null;
        String status = "null";
        Gson gson = new Gson();

        @Override
        protected void onPreExecute() {
            // The flag is set here and cleared in onPostExecute or onCancelled, all on the main
            // thread; the refresh button reads it to refuse a second concurrent task.
            isOnexecute = true;
            // Runs on the main thread before doInBackground starts, so the flag is already set
            // when the refresh button's handler returns.
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Wait 50 ms
                Thread.sleep(50);
                // Checked again inside the task, since the connection may have changed since
                // onCreate's check.
                if (cd.isConnectingToInternet()) {
                    // Building Parameters
                    List<NameValuePair> param = new ArrayList<NameValuePair>();
                    // Both URLs use the same id, the saved current id or else the default city, so
                    // weather and forecast always describe one place.
                    String url_weather = Constant.getURLweather(
                            global.getStringPref(Constant.S_KEY_CURRENT_ID,global.getDefaultCity())
                    );
                    String url_forecast = Constant.getURLforecast(
                            global.getStringPref(Constant.S_KEY_CURRENT_ID,global.getDefaultCity())
                    );
                    // Getting JSON from URL
                    JSONObject json_weather = jsonParser.makeHttpRequest(url_weather, "POST", param);
                    JSONObject json_forecast = jsonParser.makeHttpRequest(url_forecast, "POST", param);
                    jsonWeather  = json_weather.toString();
                    jsonForecast = json_forecast.toString();
                    // Set only after both JSON strings are held, so "success" means both fields
                    // are non-null.
                    status = "success";
                } else {
                    status = "offline";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is carried in the fields jsonWeather, jsonForecast and status, not in the
            // return value.
            return null;
        }

        @Override
        protected void onCancelled(){
            isOnexecute = false;
            Toast.makeText(getApplicationContext(), "Failed to retreive data, please try again.", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(String result) {
            // Compares with == against the same literals assigned in doInBackground; any status
            // other than these two takes the generic failure branch.
            if (status == "success") {
                isOnexecute = false;
                final WeatherResponse weather = gson.fromJson(jsonWeather, WeatherResponse.class);
                final ForecastResponse forecast = gson.fromJson(jsonForecast, ForecastResponse.class);
                Log.d("jsonWeather", jsonWeather);
                Log.d("jsonForecast", jsonForecast);
                // The screen is updated before saving, so a failure while saving still leaves
                // fresh data shown.
                displayData(weather, forecast);
                try {
                    // The weather id becomes the saved location id, for example 2643743 gives
                    // "2643743". That id is then stored as current, so the next launch loads this
                    // cached JSON in initComponent.
                    ItemLocation itemloc = new ItemLocation();
                    itemloc.setId("" + weather.id);
                    itemloc.setName(weather.name);
                    itemloc.setCode(weather.sys.country);
                    itemloc.setJsonWeather(jsonWeather);
                    itemloc.setJsonForecast(jsonForecast);
                    global.saveLocation(itemloc);
                    global.setStringPref(Constant.S_KEY_CURRENT_ID, itemloc.getId());
                    Utils.setCurrentLocationName(m_context, weather.name);
                    Utils.setCurrentWeatherDescription(m_context,
                            weather.weather.get(0).description);
                    Utils.setCurrentTemperature(m_context,
                            Utils.getTemp(weather.main.temp, m_context));
                    Utils.setCurrentLastUpdate(m_context, getLastUpdate(weather.dt));
                    Utils.setCurrentWeatherImage(m_context, weather.weather.get(0).icon);
                } catch (Exception e) {
                    // Execution goes on after this catch, so the "Weather updated" toast and the
                    // widget refresh below still run.
                    Toast.makeText(
                            getApplicationContext(),
                            "Update failed, please try again",
                            Toast.LENGTH_SHORT).show();
                    isOnexecute = false;
                }
                Toast.makeText(getApplicationContext(), "Weather updated",
                        Toast.LENGTH_SHORT).show();
                isOnexecute = false;
                // Widgets redraw from the values Utils has just stored.
                updateAllWidgets();
            } else if (status == "offline") {
                Toast.makeText(getApplicationContext(),
                        "Update failed, internet is offline",
                        Toast.LENGTH_SHORT).show();
                isOnexecute = false;
            } else {
                Toast.makeText(getApplicationContext(),
                        "Update failed, please try again",
                        Toast.LENGTH_SHORT).show();
                // Covers a status left as "null" by an exception during the requests.
                isOnexecute = false;
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Turns Unix seconds into local day and time text. l = 0 becomes 0 ms, which is "Thu 00:00" in
     * UTC. The format uses the device's default locale and time zone, and a null argument throws
     * when it is unboxed.
     */
    public String getLastUpdate(Long l) {
        Date curDate = new Date(l * 1000);
        SimpleDateFormat format = new SimpleDateFormat("EEE HH:mm");
        return format.format(curDate);
    }

    private void exitApplication() {
        // Only finishes this activity; any other activity in the task is left alone.
        finish();
    }

    /**
     * Calls each provider's onUpdate directly with the ids of the widgets that are placed, so they
     * redraw at once. A size with no placed widgets is skipped.
     */
    private void updateAllWidgets(){
        AppWidgetManager appWidgetManager	= AppWidgetManager.getInstance(getApplicationContext());
        int[] largeWidgetIds	= appWidgetManager.getAppWidgetIds(new ComponentName(this, MyWidgetProviderLarge.class));
        if(largeWidgetIds.length > 0) {
            new MyWidgetProviderLarge().onUpdate(this, appWidgetManager, largeWidgetIds);
        }
        int[] smallWidgetIds	= appWidgetManager.getAppWidgetIds(new ComponentName(this, MyWidgetProviderSmall.class));
        if(smallWidgetIds.length > 0) {
            new MyWidgetProviderSmall().onUpdate(this, appWidgetManager, smallWidgetIds);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate, before the activity is torn down.
        db.close();
        super.onDestroy();
    }
}
