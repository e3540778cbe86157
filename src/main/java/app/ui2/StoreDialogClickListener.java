/*
 * Handles three store buttons by mode: mode 0 closes the store, mode 1 buys the 250-coin product,
 * and any other mode buys the beginner pack. A purchase looks the product up by its id, wraps it
 * with that same id in a Purchase2, hands it to the fragment, then logs the click.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import ads.revenue.AnalyticsReporter;
import app.network.AppHelpers;
import com.norsalix.art.activity.Merchandise;
import app.activity.bridge.Purchase2;

public final class StoreDialogClickListener implements View.OnClickListener {

    public final StoreFragment storeFragment;

    public final int mode;

    public StoreDialogClickListener(StoreFragment storeFragment, int mode) {
        this.mode = mode;
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                StoreFragment storeFragment = this.storeFragment;
                // Closing logs nothing. The state-loss variant allows the dismissal even after the
                // fragment's state has been saved.
                storeFragment.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                StoreFragment storeFragment = this.storeFragment;
                Merchandise merchandise = AppHelpers.getMerchandise("250_coins");
                // A null lookup skips the purchase, yet the event below is still logged, so
                // analytics counts taps rather than started purchases.
                if (merchandise != null) {
                    storeFragment.buyProduct(new Purchase2("250_coins", merchandise));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "250 coins");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_onClick");
                return;
            }
            default: {
                StoreFragment storeFragment = this.storeFragment;
                Merchandise merchandise = AppHelpers.getMerchandise("beginner_pack");
                if (merchandise != null) {
                    storeFragment.buyProduct(new Purchase2("beginner_pack", merchandise));
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "beginner pack");
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_onClick");
                return;
            }
        }
    }
}
