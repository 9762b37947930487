/*
 * Sets up the compass screen: it keeps the display on, loads banner and interstitial ads, and
 * passes the three images to a CompassSensor. The sensor listener is registered only while the
 * activity is resumed. The interstitial is static so CompassSensor can call showAds without a
 * reference to the activity. An ad is tried on every resume, on every tap, and once five seconds
 * after creation, and each shown ad starts loading the next one.
 */
package com.example.mark.compass;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

    /**
     * Static so the static showAds can reach it from CompassSensor.
     */
    private static InterstitialAd interstitial;
    /**
     * Passed as a primitive, so CompassSensor keeps its own copy and this field stays 0.
     */
    private float currentDegree = 0f;
    private ImageView internal;
    private ImageView framework;
    private ImageView button;
    private CompassSensor compassSensor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //For interstitial
        try {
            // parseBoolean returns true only for the text "true" in any case, and the interstitial
            // is created only then.
            if (Boolean.parseBoolean(getResources().getString(R.string.admob_true_or_false))){
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
            }
            // Any exception during ad setup is swallowed so the compass still starts.
            interstitial.loadAd(new AdRequest.Builder().build());
        }catch (Exception ignored){

        }

        // For Banner
        try {
            // The banner comes from the layout, and a failure to load it is ignored.
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }catch(Exception ignored){

        }

        internal = findViewById(R.id.internal);
        framework = findViewById(R.id.framework);
        button = findViewById(R.id.button);

        // Built after the views are looked up, because it stores them for later image changes and
        // rotation.
        compassSensor = new CompassSensor(this, currentDegree, internal, framework, button);

        compassSensor.addClickableButton();

        // One-shot ad attempt 5000 ms after creation, posted to the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so showing the ad is moved onto the UI
                // thread.
                runOnUiThread(MainActivity::showAds);
            }
        }, 5000);
    }


    public static void showAds(){
        try {
            // Shows only an ad that has finished loading, then requests a fresh one for the next
            // call. Any exception is ignored.
            if (interstitial.isLoaded()) {
                interstitial.show();
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        }catch (Exception ignored){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so updates arrive only while the screen is in the
        // foreground, at the game update rate.
        compassSensor.getSensorManager().registerListener(
                compassSensor,
                compassSensor.getSensorManager().getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
        );
        // Tries to show an ad every time the activity resumes.
        showAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor updates while the activity is not visible.
        compassSensor.getSensorManager().unregisterListener(compassSensor);
    }



}
