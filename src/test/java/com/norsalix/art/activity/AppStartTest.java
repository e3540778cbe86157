package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui2.GuideFragment;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.NumberPuzzleApplication;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.GameServer;
import server.LocalServer;

/** The application, the splash (progress, launch time, splash-ad step, push routing) and the way into MainActivity. */
@RunWith(GameTestRunner.class)
public class AppStartTest {

    private static Fragment content(Screen screen) {
        return ((FragmentActivity) screen.activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The first launch reaches MainActivity with the tutorial over the home screen; the next one the home screen. */
    @Test
    public void launcherStartsMainActivityWithTutorialThenHomeScreen() {
        assertTrue(NumberPuzzleApplication.isFirstLaunch());
        assertNotNull(NumberPuzzleApplication.appContext);

        Screen first = Screen.launch();
        assertTrue(first.activity instanceof MainActivity);
        assertTrue(content(first) instanceof GuideFragment);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getLong("prefAppLastLaunchTimestamp", 0) > 0);

        Screen later = Screen.launch();
        assertTrue(later.activity instanceof MainActivity);
        assertTrue(content(later) instanceof MainFragment);
    }

    /** The splash shows its layout and fills its bar over 5 s; only then (no splash ad loads) it starts MainActivity. */
    @Test
    public void splashFillsProgressForFiveSecondsThenGoesOn() {
        long start = SystemClock.elapsedRealtime();
        Screen.refuseAdvertisingIdService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        View bar = splash.findViewById(R.id.progress_bar_fg);
        assertNotNull(splash.findViewById(R.id.v_splash_layout));

        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // The bar follows the clock, which a library's SystemClock.sleep on its own thread (left from an
        // earlier test; Firebase Analytics' local-database retries sleep so) moves on too under the test host.
        assertEquals((SystemClock.elapsedRealtime() - start) / 5000f, bar.getScaleX(), 0.05f);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1f, bar.getScaleX(), 0f);
        assertTrue(splash.isFinishing());
    }

    /** Back from an activity started for result, onStart and then onActivityResult each start the countdown; MainActivity starts once. */
    @Test
    public void splashBackFromAResultStartsMainActivityOnce() {
        Screen.refuseAdvertisingIdService();
        org.robolectric.android.controller.ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        controller.pause().stop().restart().start();
        shadowOf(controller.get()).callOnActivityResult(1, android.app.Activity.RESULT_OK, null);
        controller.resume();
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Each push type's target in MainActivity's extras; an unknown type sets none; "ad_loading" starts nothing. */
    @Test
    public void localPushExtraRoutesTargetToMainActivity() {
        String[][] cases = {
                {"5 PushTypeAllUser", "70"},
                {"6 PushTypeInactive1Day", "1000"},
                {"7 PushTypeInactive3Days", "70"},
                {"8 PushTypeInactive5Days", "70"},
                {"9 PushTypeUnknown", "-1"},
        };
        for (String[] c : cases) {
            Intent next = startMainFrom(launcherIntent().putExtra("EXTRA_LOCAL_PUSH_INFO", c[0]));
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(c[0], Integer.parseInt(c[1]), next.getIntExtra("targetType", -1));
            assertEquals(c[0], !c[1].equals("-1"), next.hasExtra("targetValue"));
            assertFalse(c[0], next.hasExtra("EXTRA_LOCAL_PUSH_INFO"));
        }
        assertNull(startMainFrom(launcherIntent().putExtra("ad_loading", true)));
    }

    /** The splash asks the game's backend (the stand-in) for the country config once; with the stand-in stopped the request fails quietly. */
    @Test
    public void splashAsksTheBackendForTheCountryConfig() throws Exception {
        List<LocalServer.Request> received = GameServer.start().received;
        long before = countryConfigs(received);
        Screen.launch();
        for (int i = 0; i < 100 && countryConfigs(received) == before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before + 1, countryConfigs(received));
        GameServer.stop();
        try {
            Screen.launch();
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        } finally {
            GameServer.start();
        }
    }

    private static long countryConfigs(List<LocalServer.Request> received) {
        return new ArrayList<>(received).stream().filter(r -> r.path.equals("/country_config")).count();
    }

    private static Intent startMainFrom(Intent intent) {
        Screen.refuseAdvertisingIdService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();
        splash.startMainActivity();
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
