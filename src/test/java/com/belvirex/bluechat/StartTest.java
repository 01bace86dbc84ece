/*
 * Checks where the splash leads once its delay has passed. launch() builds the splash, confirms
 * nothing starts at once, then advances the main looper three seconds. On the phone display a new
 * user goes straight to HomeActivity and the splash finishes. A user who has finished the tutorial
 * instead sees a start button, and HomeActivity starts only when it is clicked. Without the phone
 * qualifier, Robolectric's default display leads to the watch screen.
 */
package com.belvirex.bluechat;

import android.content.Intent;
import android.view.View;

import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.MainWatchActivity;
import com.belvirex.bluechat.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash and the way on to the phone or the watch screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start before the delay, so any start seen later comes from the delayed step.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Three seconds of main-looper time lets the splash's delayed step run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    @Config(qualifiers = TestHost.PHONE)
    public void newUserGoesStraightOnToHomeOnAPhone() {
        SplashActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = TestHost.PHONE)
    public void userWhoFinishedTheTutorialGetsTheStartButton() {
        // The tutorial flag is set before the splash is built, because the splash reads it while
        // deciding what to show.
        App.getCurrentUser().setTutorialFinish(true);
        SplashActivity splash = launch();
        View start = splash.findViewById(R.id.btnStart);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        start.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchDisplayGoesToTheWatchScreen() {
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainWatchActivity.class.getName(), next.getComponent().getClassName());
    }
}
