/*
 * Exercises the store screen through Play Billing's objects, with no store to connect to. Without
 * product details every price reads "-" and no button grants anything. Details for one pack price
 * only that pack. A purchase handed straight to the billing helper's purchase-updated callback
 * grants its coins or boosters, hides the beginner pack, stores a row in the purchase table and
 * queues a revenue report. Remove-ads turns ad mediation off. Counters, database and I/O thread
 * come from the GameState rule; tearDown resets static state the tests change.
 */
package billing;

import static org.junit.Assert.*;

import analytics.Tracker;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.contest.AppServices;
import app.database.DatabaseProvider;
import app.ui2.StoreFragment;
import billing2.SkuInfo;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.database.entity.IabInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import mediation.AdMediation;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: the store's packs, their purchase through Play Billing, and the grant of a purchase the store reports. */
@RunWith(GameTestRunner.class)
public class StoreTest {
    /**
     * Each test starts with default counters (200 coins, as asserted), empty tables and a single
     * I/O thread that drain() and rows() wait on.
     */
    @Rule
    public final GameState game = new GameState();

    @After
    public void tearDown() {
        // The ad flag and the repository's in-app details are static, so a purchase or priced pack
        // here would otherwise leak into the next test.
        AdMediation.enabled = true;
        IabRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).getInAppDetails().setValue(null);
    }

    @Test
    public void packsShowNoPriceAndBuyNothingWithoutAStore() throws Exception {
        Screen s = game.launch().click(R.id.shop_item);
        View store = store(s).requireView();
        for (int id : new int[] {R.id.tv_coin250, R.id.tv_coin500, R.id.coin1500_price, R.id.coin5000_price,
                R.id.coin10000_price, R.id.beginner_price, R.id.remove_ads_price}) {
            assertEquals("-", ((TextView) store.findViewById(id)).getText().toString());
        }
        // Draining after every click lets any queued I/O and its main-thread result finish before
        // the next button is pressed.
        for (int id : new int[] {R.id.coin250_btn, R.id.coin10000_btn, R.id.beginner_btn, R.id.remove_ads_btn}) {
            store.findViewById(id).performClick();
            game.drain(s);
        }
        assertEquals(200, (int) AppServices.INSTANCE.getCoinCounter().getCount().getValue());
        assertTrue(rows().isEmpty());
        assertEquals("200", ((TextView) store.findViewById(R.id.coin_count).findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void packsArePricedFromTheProductDetailsAndStillBuyNothingWithoutAStore() throws Exception {
        Screen s = game.launch().click(R.id.shop_item);
        IabRepository billing = IabRepository.Companion.getInstance(s.activity);
        // Only 250_coins gets details, so tv_coin250 shows $0.99 and every other pack keeps "-".
        SkuDetails details = new SkuDetails("{\"productId\":\"250_coins\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}");
        // Response code 0 is OK, so the repository accepts the list as a successful query.
        billing.onSkuDetailsResult("inapp", new billing2.BillingResult(0, ""), new ArrayList<>(Collections.singletonList(
                new SkuInfo(details.getSku(), details.getType(), details.getPrice(), details.getPriceCurrencyCode(),
                        details.getOriginalPrice(), details.getPriceAmountMicros(), details.getSubscriptionPeriod(), details))));
        s.settle();
        View store = store(s).requireView();
        assertEquals("$0.99", ((TextView) store.findViewById(R.id.tv_coin250)).getText().toString());
        assertEquals("-", ((TextView) store.findViewById(R.id.tv_coin500)).getText().toString());
        store.findViewById(R.id.coin250_btn).performClick(); // the flow starts, and the store can't be reached
        game.drain(s);
        // After the failed attempt to reach the store, the repository holds no callbacks.
        assertTrue(billing.getCallbacks().isEmpty());
        assertEquals(200, (int) AppServices.INSTANCE.getCoinCounter().getCount().getValue());
    }

    @Test
    public void boughtPacksAreGranted() throws Exception {
        Screen s = game.launch().click(R.id.shop_item);
        View store = store(s).requireView();
        assertEquals(View.VISIBLE, store.findViewById(R.id.cl_beginner).getVisibility());
        // Taken as a baseline, since the tracker's queue may already hold reports from the launch.
        long reports = revenueReports();
        bought(s, "500_coins");
        // 200 default coins plus the 500 pack gives 700, and the coin badge shows the same value.
        assertEquals(700, (int) AppServices.INSTANCE.getCoinCounter().getCount().getValue());
        assertEquals("700", ((TextView) store.findViewById(R.id.coin_count).findViewById(R.id.count)).getText().toString());
        bought(s, "beginner_pack");
        // The beginner pack adds 1000 coins on top: 700 + 1000 = 1700.
        assertEquals(1700, (int) AppServices.INSTANCE.getCoinCounter().getCount().getValue());
        assertEquals(13, (int) AppServices.INSTANCE.getHintCounter().getCount().getValue());
        assertEquals(7, (int) AppServices.INSTANCE.getHammerCounter().getCount().getValue());
        assertEquals(4, (int) AppServices.INSTANCE.getShuffleCounter().getCount().getValue());
        assertEquals(View.GONE, store.findViewById(R.id.cl_beginner).getVisibility());
        // Purchase rows are written on the I/O thread, so the test polls rather than reading once.
        await(() -> rows().size() == 2);
        // Each purchase is reported as revenue through the tracker's queue.
        await(() -> revenueReports() == reports + 2);
    }

    @Test
    public void boughtRemoveAdsTurnsAdsOff() throws Exception {
        Screen s = game.launch();
        assertTrue(AdMediation.enabled);
        bought(s, "4.99_remove_ads");
        // The banner is hidden asynchronously, after the flag changes.
        await(() -> s.view(R.id.ad_view).getVisibility() == View.GONE);
        assertFalse(AdMediation.enabled);
        assertEquals("4.99_remove_ads", rows().get(0).skuId);
    }

    /** What the store hands the purchase-result handler once a purchase of sku went through. */
    private static void bought(Screen s, String sku) throws Exception {
        // Purchase state 0 marks a completed purchase; deriving the token from the sku gives each
        // purchase its own token.
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                + "\",\"purchaseState\":0,\"quantity\":1,\"purchaseTime\":1}", "signature");
        // This calls the listener as Play Billing would after a purchase flow, skipping the flow
        // itself.
        BillingHelper.Companion.getInstance().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        s.settle();
    }

    private List<IabInfo> rows() {
        try {
            // The query runs on the rule's single I/O executor, so it waits behind any writes
            // already queued there.
            return game.io.submit(() -> DatabaseProvider.instance.get().iabInfoDao().getAllInfo()).get();
        } catch (Exception e) {
            // Checked exceptions are wrapped so rows() can be called inside a BooleanSupplier.
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so
        // posted results land; the assertion fails once the limit passes.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 100);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static long revenueReports() {
        // Counts queued requests that contain the revenue event's marker string.
        return Tracker.instance.requestQueue.store.getAll().stream().filter(r -> r.contains("lxz0zs")).count();
    }

    private static StoreFragment store(Screen s) {
        // The fragment is found by its "store" tag; if no such fragment was added this returns
        // null, and the callers' requireView() then throws.
        return (StoreFragment) ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentByTag("store");
    }
}
