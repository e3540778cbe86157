/*
 * Handles three store buttons by mode. Mode 0 plays a rewarded video with a ShuffleRewardAction
 * for this fragment, mode 1 buys the remove-ads product, and any other mode buys the 10000-coin
 * product. Each branch logs an event whose type names the item: the watch-video event for the ad
 * and the store click event for purchases.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import ads.revenue.AnalyticsReporter;
import app.network.AppHelpers;
import com.norsalix.art.activity.Merchandise;
import app.activity.bridge.Purchase2;

public final class StoreShuffleClickListener implements View.OnClickListener {

    public final StoreFragment storeFragment;

    /**
     * Set once by the constructor. 0 and 1 have their own branches, and every other value,
     * negatives included, reaches the 10000-coin default.
     */
    public final int mode;

    public StoreShuffleClickListener(StoreFragment storeFragment, int mode) {
        this.mode = mode;
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                StoreFragment storeFragment = this.storeFragment;
                storeFragment.showRewardedAd(StoreFragment.NoOpCallback.INSTANCE, new StoreFragment.ShuffleRewardAction(storeFragment));
                Bundle bundle = new Bundle();
                bundle.putString("type", "shuffle");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_WatchVideo_onClick");
                return;
            }
            case 1: {
                StoreFragment storeFragment = this.storeFragment;
                Merchandise merchandise = AppHelpers.getMerchandise("4.99_remove_ads");
                // The same product id string is used for the lookup and for the Purchase2, so the
                // two must match. A null lookup skips only the purchase.
                if (merchandise != null) {
                    storeFragment.buyProduct(new Purchase2("4.99_remove_ads", merchandise));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "remove ads");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_onClick");
                return;
            }
            default: {
                StoreFragment storeFragment = this.storeFragment;
                Merchandise merchandise = AppHelpers.getMerchandise("10000_coins");
                if (merchandise != null) {
                    storeFragment.buyProduct(new Purchase2("10000_coins", merchandise));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "10000 coins");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_onClick");
                return;
            }
        }
    }
}
