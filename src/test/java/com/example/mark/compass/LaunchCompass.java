/*
 * Drives MainActivity under Robolectric and prints its visible state after each step. It adds an
 * orientation sensor, sets up the activity, feeds each heading from the "headings" system property
 * as a sensor event, then clicks the outer dial "taps" times. MainActivityTest imports the static
 * helpers start, heading and state. Call start before heading, because events reach only the
 * listeners registered with the shadow sensor manager.
 */
package com.example.mark.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The README's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchCompass {

    @Test
    public void run() throws InterruptedException {
        // Sends Android log output to stdout, so the "Ads" lines appear between the printed
        // states.
        ShadowLog.stream = System.out;
        Activity activity = start().get();
        System.out.println("start: " + state(activity));
        // For example, -Dheadings=90,180 gives two steps. When the property is unset, "" splits
        // into one blank entry, which the next line skips.
        for (String heading : System.getProperty("headings", "").split(",")) {
            if (heading.isBlank()) continue;
            heading(Float.parseFloat(heading));
            System.out.println("heading " + heading + ": " + state(activity));
        }
        // Integer.getInteger returns null for an unset property, so the default 0 means no taps.
        for (int tap = 1; tap <= Integer.getInteger("taps", 0); tap++) {
            activity.findViewById(R.id.framework).performClick();
            System.out.println("tap " + tap + ": " + state(activity));
        }
        Thread.sleep(5500); // for the ad shown 5 s after start
        // Runs the work queued on the main looper before the test returns.
        ShadowLooper.idleMainLooper();
    }

    private static ShadowSensorManager sensors() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
    }

    static ActivityController<MainActivity> start() {
        // Added before setup(), so the sensor exists while the activity is created and resumed.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void heading(float degrees) {
        // values[0] carries the heading in degrees.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)).setValues(new float[]{degrees}).build());
    }

    static String state(Activity activity) {
        // A null animation means no turn has started, which reads as "upright".
        Animation turn = activity.findViewById(R.id.internal).getAnimation();
        // Animation has no getters for its angles, so they are read by reflection. An example
        // result is "turned 0.0 to -124.0 in 210 ms, held true; r1 r2 circle_blue".
        return (turn == null ? "upright" : "turned " + ReflectionHelpers.getField(turn, "mFromDegrees") + " to "
                + ReflectionHelpers.getField(turn, "mToDegrees") + " in " + turn.getDuration() + " ms, held " + turn.getFillAfter())
                + "; " + image(activity, R.id.framework) + " " + image(activity, R.id.internal) + " " + image(activity, R.id.button);
    }

    private static String image(Activity activity, int id) {
        ImageView view = activity.findViewById(id);
        // Maps the drawable's source resource id to its entry name, such as r1 or circle_blue.
        return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
