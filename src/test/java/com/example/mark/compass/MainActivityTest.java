/*
 * Checks MainActivity's startup state, its response to headings, skin swapping and ad logging,
 * using the LaunchCompass helpers. Each test gets a freshly set-up activity from launch, then
 * compares state strings, visibility, window flags or counts of "Ads" log lines.
 */
package com.example.mark.compass;

import static com.example.mark.compass.LaunchCompass.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // The controller is kept so that tests can pause and resume the activity.
        controller = start();
        activity = controller.get();
    }

    /**
     * ShadowLog collects log lines for the whole test, so these counts include everything logged
     * since launch.
     */
    private long adLines(String text) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(line -> line.msg.contains(text)).count();
    }

    @Test
    public void startsOnTheRSetWithTheButtonShownAndTheScreenKeptOn() {
        assertEquals("upright; r1 r2 circle_blue", state(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button).getVisibility());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void headingsWhileInFrontTurnTheInnerDialFromTheLastAngle() {
        // The expected -124.0 is 123.6 rounded and negated, so the inner dial turns against the
        // heading.
        heading(123.6f);
        assertEquals("turned 0.0 to -124.0 in 210 ms, held true; r1 r2 circle_blue", state(activity));
        // While paused, a heading must leave the last turn in place. After resume, the next turn
        // starts from -124.0, the last angle reached.
        controller.pause();
        heading(350);
        assertTrue(state(activity).startsWith("turned 0.0 to -124.0"));
        controller.resume();
        heading(350);
        assertTrue(state(activity).startsWith("turned -124.0 to -350.0"));
    }

    @Test
    public void tapsOnTheOuterDialSwapTheSkins() {
        // One click switches to the bb skins and the red button, and a second click switches back.
        activity.findViewById(R.id.framework).performClick();
        assertEquals("upright; bb1 bb2 circle_red", state(activity));
        activity.findViewById(R.id.framework).performClick();
        assertEquals("upright; r1 r2 circle_blue", state(activity));
    }

    @Test
    public void adsAreRequestedAtStartAndShownOnResumeAndAfterTaps() throws InterruptedException {
        assertEquals(1, adLines("banner ad requested"));
        // Two interstitial requests with the id placeholder-id are logged at launch.
        assertEquals(2, adLines("placeholder-id requested"));
        assertEquals(1, adLines("shown"));
        activity.findViewById(R.id.framework).performClick();
        // The click and the resume each add one show, bringing the total from 1 to 3.
        controller.pause().resume();
        assertEquals(3, adLines("shown"));
        // The wait plus an idle of the main looper lets the delayed show run, bringing the total
        // to 4.
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertEquals(4, adLines("shown"));
    }
}
