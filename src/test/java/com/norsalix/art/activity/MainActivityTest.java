package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.config.StartupConfig;
import billing.IabRepository;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.fragment.MainFragment;

import daily.awards.CalendarFragment;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import mediation.AdMediation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** MainActivity's tabs, bottom banner, billing entitlement, push targets and keep-screen-on. */
@RunWith(GameTestRunner.class)
public class MainActivityTest {

    /** Static state of the game these tests change: the build flag, the ad switch, the billing repository's entitlement. */
    @After
    public void resetSingletons() {
        StartupConfig.enableDaily = true;
        AdMediation.enabled = true;
        IabRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).getEntitlementState().setValue(false);
    }

    /** Launches past the tutorial (marked shown), as a later start does. */
    private static Screen home(Bundle extras) {
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("PREF_KEY_SHOWN_GUIDE", true).commit();
        return extras == null ? Screen.launch() : Screen.launch(extras);
    }

    private static Fragment content(Screen screen) {
        return ((MainActivity) screen.activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static boolean keepsScreenOn(Screen screen) {
        return (screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** Home tab first, unpaid banner on, the Daily tab and back to Main by clicks. */
    @Test
    public void launchShowsTabsAndBannerAndSwitchesTabs() {
        Screen screen = home(null);
        MainActivity main = (MainActivity) screen.activity;
        assertTrue(content(screen) instanceof MainFragment);
        assertTrue(screen.view(R.id.tab_main).isActivated());
        assertEquals(View.VISIBLE, screen.view(R.id.tab_daily).getVisibility());
        assertEquals(View.VISIBLE, screen.view(R.id.ad_view).getVisibility());
        assertTrue(AdMediation.enabled);
        assertTrue(keepsScreenOn(screen));

        screen.click(R.id.tab_daily);
        assertTrue(content(screen) instanceof CalendarFragment);
        assertEquals(1, main.currentTab);
        assertTrue(screen.view(R.id.tab_daily).isActivated());
        assertFalse(screen.view(R.id.tab_main).isActivated());

        screen.click(R.id.tab_main);
        assertTrue(content(screen) instanceof MainFragment);
        assertEquals(0, main.currentTab);
    }

    /** With the daily challenge switched off at build time the Daily tab stays hidden. */
    @Test
    public void dailyTabHiddenWhenDailyDisabled() {
        StartupConfig.enableDaily = false;
        Screen screen = home(null);
        assertTrue(content(screen) instanceof MainFragment);
        assertEquals(View.VISIBLE, screen.view(R.id.tab_main).getVisibility());
        assertEquals(View.GONE, screen.view(R.id.tab_daily).getVisibility());
    }

    /** targetType 70 opens the main tab with the push's value; 1000 requests the daily challenge, which opens Daily. */
    @Test
    public void pushTargetsSelectMainTabOrDailyChallenge() {
        Bundle all = new Bundle();
        all.putString("EXTRA_LOCAL_PUSH_INFO", "5 PushTypeAllUser");
        Screen screen = home(all);
        MainActivity main = (MainActivity) screen.activity;
        assertTrue(content(screen) instanceof MainFragment);
        assertTrue(content(screen).getArguments().containsKey("targetValue"));
        assertFalse(main.dailyChallengeRequested);

        Bundle inactive = new Bundle();
        inactive.putString("EXTRA_LOCAL_PUSH_INFO", "6 PushTypeInactive1Day");
        screen = Screen.launch(inactive);
        main = (MainActivity) screen.activity;
        assertTrue(main.dailyChallengeRequested);
        assertTrue(content(screen) instanceof PlaygroundFragment); // today's daily game, over the calendar
        screen.activity.onBackPressed();
        assertTrue(content(screen.settle()) instanceof CalendarFragment);
    }

    /** The settings' auto-lock switch lets the screen lock; switched back, the screen stays on again. */
    @Test
    public void autoLockSettingTurnsKeepScreenOnOffAndOn() {
        Screen screen = home(null);
        assertTrue(keepsScreenOn(screen));
        screen.click(R.id.btn_settings);
        screen.click(R.id.switch_auto_lock);
        assertFalse(keepsScreenOn(screen));
        screen.click(R.id.switch_auto_lock);
        assertTrue(keepsScreenOn(screen));
    }

    /** An owned "remove ads" entitlement switches ads off and takes the banner away. */
    @Test
    public void removeAdsEntitlementHidesBanner() {
        Screen screen = home(null);
        MainActivity main = (MainActivity) screen.activity;
        main.mBillingViewModel.getEntitlementState().setValue(true);
        assertFalse(AdMediation.enabled);
        assertEquals(View.GONE, screen.view(R.id.ad_view).getVisibility());
    }
}
