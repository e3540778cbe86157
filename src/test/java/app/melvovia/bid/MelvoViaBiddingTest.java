/*
 * Drives a rewarded video ad end to end through its public calls. Before each test a local
 * BidServer starts, and its URL is published in the melvovia.bid.url property. bid() sends a
 * MelvoViaBidRequest whose answer lands in a RewardedBidManager. render() hands the winning bid to
 * a MelvoViaResponseHandler wired to a RewardedAd, and show() adds the renderer's VastPlayerView
 * to the launched activity. The ad's listener appends to the shared events list, so assertions
 * check the exact order of callbacks. bid() must run before render(), which reads the response
 * from lastRequest.
 */
package app.melvovia.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ad.common.AdState;
import ad.rewarded.RewardedAd;
import ad.rewarded.RewardedBidManager;
import ad.rewarded.skip.RewardedSkipController;
import ad.rewarded.skip.ViewLifecycleBridge;
import app.vast.VastPlayerView;
import melvovia.rewarded.MelvoViaResponseHandler;
import server.BidServer;

/**
 * The OpenRTB bidding and the rewarded render path it feeds, from their public calls, against the
 * stand-in bid server; the launched program's screen hosts the rendered ad.
 */
@RunWith(GameTestRunner.class)
public class MelvoViaBiddingTest {
    /**
     * Recreated for every test and stopped afterwards; received() keeps the bodies the bidder
     * posted, in arrival order.
     */
    private BidServer bidServer;
    /**
     * Filled by the listener that render() installs; JUnit makes a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startBidServer() throws Exception {
        bidServer = new BidServer().start();
        // Published before any test body runs, and cleared again in stopBidServer so that no later
        // code sees the URL of a stopped server.
        System.setProperty("melvovia.bid.url", bidServer.url());
    }

    @After
    public void stopBidServer() {
        System.clearProperty("melvovia.bid.url");
        bidServer.stop();
    }

    @Test
    public void bidReturnsTheServersWinningBidWhichRendersAndRewardsOnceWatched() throws Exception {
        Screen s = Screen.launch();
        RewardedBidManager bids = bid(s.activity);
        // The first recorded request is the one bid() sent; its first imp carries the ad unit and
        // the floor from config().
        JSONObject impression = new JSONObject(bidServer.received().get(0).body).getJSONArray("imp").getJSONObject(0);
        assertEquals("unit-1", impression.getString("tagid"));
        assertEquals(1.2, impression.getDouble("bidfloor"), 0);
        assertEquals("1-melvovia", bids.winningBid.id); // floor + 0.50 beats the backup seat's floor + 0.25
        // The floor of 1.2 plus 0.50 gives 1.7; the delta absorbs floating-point error in that
        // sum.
        assertEquals(1.7, bids.winningBid.price, 0.001);

        RewardedAd ad = render(s.activity, bids);
        assertEquals(AdState.READY, ad.adState);
        // The renderer built through the "melvovia" factory that bid() registered is a
        // RewardedSkipController.
        RewardedSkipController controller = (RewardedSkipController) ad.renderer;
        VastPlayerView player = show(s.activity, controller);
        // Showing the ad adds opened right after received; no reward comes yet because nothing has
        // played.
        assertEquals("[received, opened]", events.toString());
        play(30); // the video's maxduration
        assertEquals("[received, opened, reward 10 coins]", events.toString());
        // The close control must be visible only once playback has run its full length.
        View close = findCloseControl(player);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals("[received, opened, reward 10 coins, closed]", events.toString());
        assertEquals(AdState.SHOWN, ad.adState);
    }

    @Test
    public void closingThroughTheSkipAlertEndsTheVideoWithNoReward() throws Exception {
        Screen s = Screen.launch();
        RewardedAd ad = render(s.activity, bid(s.activity));
        RewardedSkipController controller = (RewardedSkipController) ad.renderer;
        show(s.activity, controller);
        // Five of the thirty seconds have played, so no reward has been earned when the alert
        // appears.
        play(5);
        controller.showSkipAlert();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Skip video?", ((TextView) alert.findViewById(R.id.pob_skip_alert_title_txt)).getText().toString());
        // Resume dismisses the dialog and leaves playback running.
        alert.findViewById(R.id.pob_skip_alert_resume_btn).performClick();
        assertFalse(alert.isShowing());
        controller.showSkipAlert();
        alert.findViewById(R.id.pob_skip_alert_close_btn).performClick();
        // Playing past the video's full length still yields no reward entry, because the close
        // already ended the video.
        play(30);
        assertEquals("[received, opened, closed]", events.toString());
    }

    @Test
    public void bidderReadsTheResponseByItsRules() throws Exception {
        // Unlike bid(), no renderer factory is registered, and responses are fed straight to
        // requestManager.onSuccess rather than coming from the server.
        MelvoViaBidRequest request = new MelvoViaBidRequest(Screen.launch().activity, config());
        RewardedBidManager bids = new RewardedBidManager();
        request.setListener(bids);
        request.loadAd();
        // The response holds a bid with an empty id, a bare number 7, bid x with two coin rewards
        // and a refresh of 3, and bid y with netecpm 0 and a refresh of -2.
        request.requestManager.onSuccess(new JSONObject("{\"seatbid\":[{\"seat\":\"a\",\"bid\":["
                + "{\"id\":\"\",\"price\":9},7,"
                + "{\"id\":\"x\",\"price\":2,\"adm\":\"<VAST/>\",\"ext\":{\"netecpm\":2,\"refreshInterval\":3,\"crtype\":\"video\","
                + "\"video\":{\"clientconfig\":{\"reward\":{\"rewards\":[{\"type\":\"coins\",\"value\":\"2.5\"},{\"type\":\"coins\",\"value\":\"5\"}]}}}}},"
                + "{\"id\":\"y\",\"price\":2,\"ext\":{\"netecpm\":0,\"refreshInterval\":-2}}]}]}"));
        List<MelvoViaBid> read = request.getAdResponse().getBids();
        assertEquals(2, read.size()); // the bid with no id and the entry that is no object are dropped
        MelvoViaBid x = read.get(0);
        // x's refresh interval of 3 reads back as 5, while y's -2 reads back as 0.
        assertEquals(5, x.refreshInterval);
        // x's status is 1 with netecpm 2; y's status is 0 with netecpm 0.
        assertEquals(1, x.status);
        // Of the two coin rewards, 2.5 and 5, only the 5 is kept.
        assertEquals("[5 coins]", x.rewards.toString());
        assertEquals(0, read.get(1).refreshInterval);
        assertEquals(0, read.get(1).status);
        assertEquals("x", bids.winningBid.id); // equal prices: the first bid stays
        // A null body clears the earlier winner and records error code 1007.
        request.requestManager.onSuccess(null);
        assertNull(bids.winningBid);
        assertEquals(1007, bids.error.code);
    }

    /**
     * App id, ad unit, a 320 by 480 slot and a floor of 1.2; the floor is sent as the imp's
     * bidfloor, and the winning price is the floor plus 0.50.
     */
    private static MelvoViaRequestConfig config() {
        return new MelvoViaRequestConfig("app-1", "unit-1", 320, 480, 1.2);
    }

    /** Sends a bid request for one rewarded video slot and waits for the answer. */
    private RewardedBidManager bid(Activity activity) throws InterruptedException {
        MelvoViaBidRequest request = new MelvoViaBidRequest(activity, config());
        RewardedBidManager bids = new RewardedBidManager();
        // The factory is keyed by seat name, so a winning bid from seat "melvovia" gets a renderer
        // built by PartnerInstantiator.
        bids.rendererFactories.put("melvovia", new PartnerInstantiator(activity, request));
        request.setListener(bids);
        request.loadAd();
        // Polls at most 250 times, each with 20 ms of looper time and 20 ms of real sleep, about 5
        // s in all. This lets main-looper tasks run while the server's answer is awaited.
        for (int i = 0; i < 250 && bids.winningBid == null && bids.error == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The failure message carries the error if one came back, and "no answer" if the polling
        // timed out.
        assertNotNull(bids.error == null ? "no answer" : bids.error.toString(), bids.winningBid);
        lastRequest = request;
        return bids;
    }

    /**
     * Written by bid() and read by render(); it is null until bid() has run.
     */
    private MelvoViaBidRequest lastRequest;

    /** The ad server names the winning bid the partner's: its renderer renders it. */
    private RewardedAd render(Activity activity, RewardedBidManager bids) {
        RewardedAd ad = new RewardedAd(activity);
        ad.adResponse = lastRequest.getAdResponse();
        ad.bidProvider = bids;
        MelvoViaResponseHandler handler = new MelvoViaResponseHandler();
        ad.eventHandler = handler;
        // PartnerCallback links the handler back to this ad, so the ad's listener below records
        // what the handler reports.
        handler.listener = new RewardedAd.PartnerCallback(ad);
        ad.listener = new RewardedAd.Listener() {
            @Override public void onAdReceived(RewardedAd rewarded) { events.add("received"); }
            @Override public void onAdOpened(RewardedAd rewarded) { events.add("opened"); }
            @Override public void onReceiveReward(RewardedAd rewarded, MelvoViaReward reward) { events.add("reward " + reward); }
            @Override public void onAdClosed(RewardedAd rewarded) { events.add("closed"); }
        };
        // Passing the winning bid to the handler starts rendering; this is the point at which
        // received is logged.
        handler.onMelvoViaResponse(bids.winningBid);
        return ad;
    }

    /** Shows the rendered ad full screen, as the full-screen host does. */
    private static VastPlayerView show(Activity activity, RewardedSkipController controller) {
        VastPlayerView player = (VastPlayerView) controller.adView;
        // The bridge is attached to the activity before the player joins the content view. Idling
        // the looper afterwards runs the work that was posted while it was added.
        new ViewLifecycleBridge(controller, player).attachActivity(activity);
        activity.addContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();
        return player;
    }

    /** Lets the program run this many seconds, second by second. */
    private static void play(int seconds) {
        // One second of looper time per step, so tasks due at each second run in turn rather than
        // all in one jump.
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static View findCloseControl(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            // Only direct children are searched. String.valueOf turns a missing description into
            // "null", which never matches "Close".
            if ("Close".contentEquals(String.valueOf(player.getChildAt(i).getContentDescription()))) {
                return player.getChildAt(i);
            }
        }
        throw new AssertionError("no close control");
    }
}
