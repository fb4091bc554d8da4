/*
 * Checks the launch flow in one fresh application. On a first launch the splash screen opens the
 * guide; the guide's next button appears only on its fourth page, and it opens the main screen
 * while finishing the guide. On the second launch the splash waits before going to the main
 * screen, which relies on what the first launch left stored.
 */
package com.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvatec.activity.SplashActivity;
import com.fenvatec.activity.WelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheGuideThenLaterLaunchesGoStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch the splash starts the guide right away, during setup.
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelActivity.class.getName(), guide.getComponent().getClassName());

        WelActivity wel = Robolectric.buildActivity(WelActivity.class, guide).setup().get();
        View next = wel.findViewById(R.id.bt_next);
        assertEquals(View.GONE, next.getVisibility());
        ((ViewPager) wel.findViewById(R.id.mypager)).setCurrentItem(3);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(wel).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wel.isFinishing()); // back from the main screen leaves the app, not the guide

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the later launch nothing starts at once; the main screen follows only after three
        // seconds of simulated looper time.
        assertNull(shadowOf(again).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
