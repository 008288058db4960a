/*
 * Splash screen that initialises the AdMob and AppLovin SDKs, preloads an interstitial from each,
 * and on first launch only schedules a reminder broadcast to AlarmReceiver three days ahead. A
 * background thread shows the wrapper and a frame animation after about 3 seconds. About 3 seconds
 * later it hides the animation and shows the next button. Tapping next shows whichever
 * interstitial is ready, AdMob first; closing that ad, or having none ready, starts ActivityMain
 * and finishes the splash. onCreate must assign pendingIntent and myPrefs before
 * startNotificationAlarm runs, and must create the AppLovin dialog before the button can be used.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.data.AppConstant;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.notifications.AlarmReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class ActivitySplash extends Activity {

    long sleep_time = 3000;
    ImageView loading;
    LinearLayout ll_wrapper;
    private Intent intentMain;
    ImageButton btn_next;
    /**
     * AdMob interstitial, offered first when next is tapped. adRequest1 is kept so the close
     * handler can load the ad again with the same request.
     */
    InterstitialAd mInterstitialAdEntrance;
    AdRequest adRequest1;
    GlobalVariable global;
    SharedPreferences myPrefs;

    PendingIntent pendingIntent;
    Intent alarmIntent;

    /**
     * Creates the AppLovin interstitial dialog and makes closing it open ActivityMain and finish
     * the splash. It must run before next is tapped, because the click handler calls
     * isAdReadyToDisplay on appLovinEntrance.
     */
    private void loadAppLovinEntrance() {
        appLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {}
            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Intent openstartingpoint = new Intent(ActivitySplash.this, ActivityMain.class);
                startActivity(openstartingpoint);
                ActivitySplash.this.finish();
            }
        });
    }

    private AppLovinInterstitialAdDialog appLovinEntrance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        intentMain = new Intent(this, ActivityMain.class);
        global = (GlobalVariable)getApplicationContext();

        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        AppLovinSdk.initializeSdk(this);

        loadAppLovinEntrance();
        mInterstitialAdEntrance = new InterstitialAd(this);
        mInterstitialAdEntrance.setAdUnitId(getResources().getString(R.string.admob_interstitial_1));
        mInterstitialAdEntrance.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the interstitial again with the same request, then opens ActivityMain;
                // finishing removes the splash, so Back from the main screen does not return here.
                mInterstitialAdEntrance.loadAd(adRequest1);
                Intent openstartingpoint = new Intent(ActivitySplash.this, ActivityMain.class);
                startActivity(openstartingpoint);
                ActivitySplash.this.finish();
                super.onAdClosed();
            }
        });

        adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAdEntrance.loadAd(adRequest1);

        //start the notification alarm
        alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 42 together with this intent identifies the PendingIntent, so a later
        // getBroadcast with the same code and intent returns the same one.
        pendingIntent = PendingIntent.getBroadcast(this, 42, alarmIntent, 0);

        // myPrefs must be assigned here, before startNotificationAlarm, which writes the
        // notification time through it.
        myPrefs = getSharedPreferences(AppConstant.SHARED_PREF_NAME, MODE_PRIVATE);
        //We are checking for the first time this app is opening. start the alarm for showing the notification
        SharedPreferences sp = getSharedPreferences(AppConstant.SHARED_PREF_NAME, MODE_PRIVATE);
        boolean first_time=sp.getBoolean(AppConstant.MY_PREFERENCES_FIRST_TIME, true);
        // A missing key means this is the first time the app is opened
        if(first_time==true) {
            startNotificationAlarm();

            // The flag is cleared only after scheduling, so later launches skip the alarm; apply
            // writes in the background.
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(AppConstant.MY_PREFERENCES_FIRST_TIME, false);
            edit.apply();

        }


        ll_wrapper = (LinearLayout) findViewById(R.id.splash_ll_rotation_wrapper);
        loading = (ImageView) findViewById(R.id.loading_splash);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fallback chain: the AdMob ad if loaded, else AppLovin if ready, else straight to
                // ActivityMain. Both ads' close callbacks do the same navigation, so every branch
                // ends in ActivityMain.
                if(mInterstitialAdEntrance.isLoaded())
                {
                    mInterstitialAdEntrance.show();
                }
                else
                if (appLovinEntrance.isAdReadyToDisplay()){
                    appLovinEntrance.show();
                }
                else {
                    Intent openstartingpoint = new Intent(ActivitySplash.this, ActivityMain.class);
                    startActivity(openstartingpoint);
                    ActivitySplash.this.finish();
                }
            }
        });

        loading.setImageResource(R.drawable.line_anim);
        final AnimationDrawable frameAnimation = (AnimationDrawable) loading.getDrawable();

        // Timeline from start: at about 3 s the wrapper and loading animation appear; at about 6 s
        // the animation stops, the image hides and next appears. Each UI change is posted to the
        // main thread, the only thread that may touch views. An interrupted sleep is swallowed,
        // and the next step simply runs early.
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                } catch (Exception e) {
                }
                // View.post rather than getHandler().post: the handler is null once the view is
                // detached, so leaving the activity within the sleep would throw here.
                ll_wrapper.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_wrapper.setVisibility(View.VISIBLE);
                    }
                });
                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.VISIBLE);
                        frameAnimation.start();
                    }
                });

                try {
                    sleep(3000);
                } catch (Exception e) {
                }
                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        frameAnimation.stop();
                        loading.setVisibility(View.GONE);
                    }
                });

                btn_next.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_next.setVisibility(View.VISIBLE);
                    }
                });

            }
        };

        t.start();
    }

    /**
     * Schedules one wake-up broadcast to AlarmReceiver and records its trigger time. Worked
     * example: launched at 10:05:12 on day D, the calendar becomes D 19:30:12, because seconds and
     * milliseconds are left as they were. The alarm then fires at D+3 19:30:12.
     */
    public void startNotificationAlarm() {
        //Setting up the time of the notification
        //We are using the alarmManager to figure out when to execute the notification (theBroadcast)
        SharedPreferences.Editor edit = myPrefs.edit();
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // alarm at 19:30, three days from today
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 30);
        // From KitKat on, plain set may be batched and deferred by the system, so setExact is used
        // there to keep the time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Because today's 19:30 is the base, a launch at 21:00 still fires at 19:30 three days
            // later, and daylight-saving changes can shift it by an hour.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+3 * AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+3 * AlarmManager.INTERVAL_DAY, pendingIntent);
        }

        // Stores the same trigger value handed to the alarm; commit writes synchronously before
        // the method returns.
        edit.putLong(getResources().getString(R.string.key_lp_notification_time), calendar.getTimeInMillis()+3 * AlarmManager.INTERVAL_DAY);
        edit.commit();
    }
}
