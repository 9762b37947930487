/*
 * Turns the inner compass image to follow the device heading and switches between two image sets
 * when the outer image is tapped. The activity registers this object as a sensor listener, using
 * the sensor manager it gets from the context. Each orientation event starts a short rotation that
 * begins at the angle where the previous one ended. currentDegree is the only value carried from
 * one event to the next.
 */
package com.example.mark.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CompassSensor implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    /**
     * Picks the set the next tap applies: true applies bb1/bb2/red and sets it to false, and false
     * applies r1/r2/blue and sets it back to true.
     */
    private boolean status = true;
    /**
     * The angle in degrees that the inner image was last turned to, used as the start of the next
     * animation.
     */
    private float currentDegree = 0f;
    private ImageView internal;
    private ImageView framework;
    private ImageView button;

    public CompassSensor(Context context, float currentDegree, ImageView internal, ImageView framework, ImageView button) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.currentDegree = currentDegree;
        this.internal = internal;
        this.framework = framework;
        this.button = button;
    }

    public SensorManager getSensorManager() {
        return sensorManager;
    }


    /**
     * Shows the button image, but taps are handled on the framework image, not on the button
     * itself.
     */
    public void addClickableButton() {
        button.setVisibility(View.VISIBLE);
        framework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickReaction();
            }
        });
    }


    public void clickReaction() {
        if (status) {
            framework.setImageResource(R.drawable.bb1);
            internal.setImageResource(R.drawable.bb2);
            button.setImageResource(R.drawable.circle_red);
            status = false;
        } else {
            framework.setImageResource(R.drawable.r1);
            internal.setImageResource(R.drawable.r2);
            button.setImageResource(R.drawable.circle_blue);
            status = true;
        }
        // Each toggle also tries to show an interstitial through the activity's static method.
        MainActivity.showAds();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For an orientation sensor, values[0] is the azimuth in degrees, rounded here to a whole
        // degree, so 123.6 becomes 124.
        float degree = Math.round(sensorEvent.values[0]);

        // The angle is negated so the dial turns against the device's rotation, pivoting on the
        // image's centre. With a previous angle of -120 and a heading of 124, it animates from
        // -120 to -124.
        RotateAnimation rotateAnimation = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        rotateAnimation.setDuration(210);
        // Without fill-after, the image would snap back to no rotation when the 210 ms animation
        // ends.
        rotateAnimation.setFillAfter(true);

        internal.startAnimation(rotateAnimation);
        // Saves the end angle so the next event's animation continues from here.
        currentDegree = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
