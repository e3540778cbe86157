/*
 * Handles two store buttons by mode. Mode 0 shows a rewarded video paired with a
 * StoreFragment.HintRewardAction, and any other mode starts buying the 1500-coin product. Both
 * paths log an analytics event tagged with the item type.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import ads.revenue.AnalyticsReporter;
import app.network.AppHelpers;
import com.norsalix.art.activity.Merchandise;
import app.activity.bridge.Purchase2;

public final class StoreCoinsClickListener implements View.OnClickListener {

    public final StoreFragment storeFragment;

    public final int mode;

    public StoreCoinsClickListener(StoreFragment storeFragment, int mode) {
        this.mode = mode;
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                StoreFragment storeFragment = this.storeFragment;
                // showRewardedAd takes two actions: the NoOpAction singleton and a
                // HintRewardAction bound to this fragment.
                storeFragment.showRewardedAd(StoreFragment.NoOpAction.INSTANCE, new StoreFragment.HintRewardAction(storeFragment));
                Bundle bundle = new Bundle();
                bundle.putString("type", "hint");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_WatchVideo_onClick");
                return;
            }
            default: {
                StoreFragment storeFragment = this.storeFragment;
                Merchandise merchandise = AppHelpers.getMerchandise("1500_coins");
                // If the product lookup returns null no purchase starts, but the click is still
                // logged.
                if (merchandise != null) {
                    storeFragment.buyProduct(new Purchase2("1500_coins", merchandise));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1500 coins");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_onClick");
                return;
            }
        }
    }
}
