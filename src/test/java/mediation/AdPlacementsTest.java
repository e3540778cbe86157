/*
 * Runs the ad placements through the launched app. @Before forces remote-config values for banner,
 * interstitial and rewarded mediation and turns the splash ad off, then clears the AdMediation
 * singleton so its next use rebuilds from those values. @After clears it again and restores the
 * ads flag, splash skipping and the entitlement. The tests advance the main looper in timed steps
 * so loads, timers and close callbacks run. They then check the banner's native ad, interstitial
 * frequency, rewarded grants, ad removal after purchase, the splash ad and a failed MAX show.
 */
package mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import billing2.BillingResult;
import com.board.free.number.match.puzzle.game.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.PlaygroundFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import analytics.RequestStore;
import analytics.Tracker;
import app.contest.AppServices;
import app.push.PuzzleUtil;
import app.ui2.NeedMoreFragment;
import app.ui2.RefillDialog;
import app.ui2.StoreFragment;
import billing.IabRepository;
import billing2.PurchaseInfo;

/**
 * The ad placements as a player meets them, with the mediation configs a tester forces on the
 * developer screen: every ad network's load fills with the stand-ins' placeholder ads.
 */
@RunWith(GameTestRunner.class)
public class AdPlacementsTest {
    @Rule
    public GameState game = new GameState();

    @Before
    public void forceConfigs() {
        // The banner config lists a native unit and a banner unit together; the banner test
        // expects the native ad in the placeholder.
        force("android_mediation_banner_order_and_type", "{\"concurrent\":[{\"type\":\"admob_native_ad\",\"id\":\"n1\"},{\"type\":\"admob_banner_ad\",\"id\":\"b1\"}]}");
        force("android_mediation_inter", "{\"concurrent\":[{\"type\":\"admob_ins_ad\",\"id\":\"i1\"}]}");
        force("android_mediation_reward", "{\"concurrent\":[{\"type\":\"admob_reward_ad\",\"id\":\"r1\"}]}");
        // With the splash ad off, launches in the other tests go straight to the main screen.
        force("splash_ad_enable", "off");
        newMediation();
    }

    @After
    public void resetAds() {
        newMediation();
        AdMediation.enabled = true;
        SplashActivity.Companion.setSkipSplash(true);
        // The entitlement lives on a shared repository instance, so resetting it keeps one test's
        // purchase from turning ads off in later tests.
        IabRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).getEntitlementState().setValue(false);
    }

    @Test
    public void bannerShowsANativeAdWithItsRevenueAndRefreshesOnItsTimer() throws Exception {
        Screen s = Screen.launch();
        NativeAdView first = nativeAd(s);
        assertEquals("Ad", ((TextView) first.findViewById(R.id.ad_title)).getText().toString());
        // Showing the native ad records an ad revenue event that names AdMob.
        assertTrue(revenueReports().contains("AdMob"));
        // Ten seconds after the main screen started, the banner loads again.
        for (int i = 0; i < 24 && nativeAd(s) == first; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertNotSame(first, nativeAd(s));
    }

    @Test
    public void interstitialShowsOnTheCountItsKeyGivesAndTheGameStartsWhenItCloses() throws Exception {
        // An interval of 3 gives the expected pattern: shown on the first New Game, then on every
        // third.
        force("new_user_show_ad_every_n_times_enter_game", "3");
        Screen s = game.launch();
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each round starts a game, checks that the board is on screen, and backs out to the
            // main screen for the next tap.
            shown.add(newGame(s));
            assertTrue(content(s) instanceof PlaygroundFragment);
            game.drain(s.click(R.id.btn_back));
        }
        // No count stored yet shows it; then every third New Game.
        assertEquals(List.of(true, false, false, true), shown);
    }

    @Test
    public void rewardedVideoGrantsAToolOnlyWhenWatchedToTheEnd() throws Exception {
        // With no hints, the hint button opens the refill dialog and not a hint.
        AppServices.INSTANCE.getHintCounter().setCount(0);
        Screen s = game.launch();
        newGame(s);
        Dialog video = freeHints(s);
        // Closed after 2 seconds, the video grants nothing: no NeedMoreFragment appears and the
        // counter still shows "+".
        seconds(2);
        video.findViewById(android.R.id.closeButton).performClick();
        s.settle();
        assertNull(find(s, NeedMoreFragment.class));
        assertEquals("+", text(s, R.id.tv_hint_remain));

        video = freeHints(s);
        // After 6 seconds the video counts as watched to the end, so the reward screen appears.
        seconds(6);
        video.findViewById(android.R.id.closeButton).performClick();
        s.settle();
        find(s, NeedMoreFragment.class).requireView().findViewById(R.id.iv_close).performClick(); // the watched video's three hints
        game.drain(s.settle());
        assertEquals("3", text(s, R.id.tv_hint_remain));
        assertTrue(revenueReports().contains("AdMob"));
    }

    @Test
    public void storesFreeHammerVideoGrantsOneOnlyWhenWatchedToTheEnd() throws Exception {
        Screen s = game.launch().click(R.id.shop_item);
        s.showWindow(find(s, StoreFragment.class).requireDialog().getWindow()); // the reward's animation plays on a shown window
        int hammers = AppServices.INSTANCE.getHammerCounter().getCount().getValue();
        // 2 seconds is closed early and 6 seconds is watched to the end; the assertion expects a
        // hammer only for the second.
        for (int watched : new int[] {2, 6}) { // closed early, then watched to its end
            find(s, StoreFragment.class).requireView().findViewById(R.id.free_hammer).performClick();
            ShadowLooper.idleMainLooper();
            seconds(watched);
            ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
            // Fifty rounds give about 0.5 s of real time for the animation file to load off the
            // main thread, and 5 s of looper time for the animation and grant to run.
            for (int i = 0; i < 50; i++) { // the reward's animation (its file loads off the main thread), then the grant
                Thread.sleep(10);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(watched == 2 ? hammers : hammers + 1, (int) AppServices.INSTANCE.getHammerCounter().getCount().getValue());
        }
    }

    @Test
    public void removeAdsPurchaseTurnsEveryPlacementOff() throws Exception {
        Screen s = game.launch();
        assertEquals(View.VISIBLE, s.view(R.id.ad_view).getVisibility());
        IabRepository.Companion.getInstance(s.activity).onPurchaseResult(new BillingResult(0, ""),
                new PurchaseInfo(Collections.singletonList("4.99_remove_ads"), "token", false, 1, 1));
        // Polls up to 100 times until the purchase, handled asynchronously, clears
        // AdMediation.enabled.
        for (int i = 0; i < 100 && AdMediation.enabled; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertFalse(AdMediation.enabled);
        assertEquals(View.GONE, s.view(R.id.ad_view).getVisibility());
        // Even with an interstitial forced on every New Game, none shows after the purchase.
        force("new_user_show_ad_every_n_times_enter_game", "1");
        assertFalse(newGame(s));
        // A fresh launch after the purchase also starts with the banner hidden.
        assertEquals(View.GONE, game.launch().view(R.id.ad_view).getVisibility());
    }

    @Test
    public void splashAdShowsAtALaterStartAndTheMainScreenFollowsItsClose() {
        force("splash_ad_enable", "on");
        // The mediation is rebuilt so that it reads the splash config just switched on.
        newMediation();
        SplashActivity.Companion.setSkipSplash(false); // a first launch shows none
        Screen s = Screen.launch();
        Dialog splash = ShadowDialog.getLatestDialog();
        // The splash ad shows as a dialog over SplashActivity; closing it moves on to
        // MainActivity.
        assertTrue(s.activity instanceof SplashActivity && splash.isShowing());
        splash.findViewById(android.R.id.closeButton).performClick();
        s.settle();
        assertTrue(s.activity instanceof MainActivity);
    }

    /** A MAX interstitial that fails to show ends the show with an error, which the waiting screen goes on from. */
    @Test
    public void maxInterstitialThatFailsToShowEndsTheShowWithAnError() {
        List<String> got = new ArrayList<>();
        ads.loader.InterstitialLoader loader = AdMediation.Factory.get(RuntimeEnvironment.getApplication()).getInterstitialLoader();
        // The listener is built directly around a recording callback and the app's interstitial
        // loader. Null arguments are passed to the display-failed hook, which reports onError and
        // never onClosed.
        new ads.loader.MaxInterstitialListener(new ads.loader.AdCallback() {
            @Override public void onError(String msg) { got.add("error"); }
            @Override public void onClosed() { got.add("closed"); }
        }, loader).onAdDisplayFailed(null, null);
        assertEquals(List.of("error"), got);
    }

    /** A remote config value as the developer screen forces it. */
    private static void force(String key, String value) {
        // The developer screen stores each forced value under this key prefix.
        PuzzleUtil.saveString("prefFirebaseForceValue_" + key, value);
    }

    /** The mediation reads its configs when first made: it is made and started anew, as in a new process. */
    private static void newMediation() {
        // Clearing the instance and the initialized flag makes the next access build and start
        // AdMediation again from the current configs.
        ReflectionHelpers.setStaticField(AdMediation.class, "instance", null);
        ReflectionHelpers.setStaticField(AdMediation.class, "isInitialized", false);
    }

    /** Taps New Game (confirming the restart of a saved game); true when an interstitial showed, closed then. */
    private boolean newGame(Screen s) throws Exception {
        // The dialog from before the tap is remembered, so an older dialog is not taken for a new
        // interstitial.
        Dialog before = ShadowDialog.getLatestDialog();
        game.drain(s.click(R.id.btn_new_game));
        // The restart confirmation appears only when a saved game exists.
        DialogFragment restart = (DialogFragment) fm(s).findFragmentByTag("restart_confirm_dialog");
        if (restart != null) {
            restart.requireView().findViewById(R.id.btn_confirm).performClick();
            game.drain(s);
        }
        Dialog ad = ShadowDialog.getLatestDialog();
        // No dialog, the same dialog as before, or one that is not showing all mean no
        // interstitial appeared.
        if (ad == null || ad == before || !ad.isShowing()) {
            return false;
        }
        ad.findViewById(android.R.id.closeButton).performClick();
        game.drain(s);
        return true;
    }

    /** With no hint left, asks for the free hints: the rewarded video shows. */
    private static Dialog freeHints(Screen s) {
        s.click(R.id.btn_hint);
        find(s, RefillDialog.class).requireView().findViewById(R.id.free).performClick();
        // Running the looper lets the rewarded video show, so the latest dialog is the video.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void seconds(int count) {
        // One-second steps let the timers due at each second fire in order.
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static NativeAdView nativeAd(Screen s) {
        // The ad fills the placeholder's first child; the cast fails if a plain banner filled it
        // instead.
        ViewGroup placeholder = s.view(R.id.ad_view).findViewById(R.id.ad_placeholder);
        return (NativeAdView) placeholder.getChildAt(0);
    }

    /** The ad revenue events the tracker holds for sending. */
    private static String revenueReports() throws InterruptedException {
        RequestStore store = Tracker.instance.requestQueue.store;
        // Polls up to 100 times, pairing looper time with short real sleeps for background work.
        // The stored requests are returned even if no ad_revenue event arrived.
        for (int i = 0; i < 100 && !store.getAll().toString().contains("ad_revenue"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return store.getAll().toString();
    }

    private static androidx.fragment.app.FragmentManager fm(Screen s) { return ((FragmentActivity) s.activity).getSupportFragmentManager(); }
    private static Fragment content(Screen s) { return fm(s).findFragmentById(R.id.content); }
    private static String text(Screen s, int id) { return ((TextView) s.view(id)).getText().toString(); }

    private static <T> T find(Screen s, Class<T> type) {
        // Returns the first fragment of the given type, or null when none is attached.
        return fm(s).getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
