/*
 * Handles a click in the refill dialog. Mode 0 sends the player to the store, and any other mode
 * tries to buy the dialog's refill with coins. The price comes from the dialog's refillType. When
 * the dialog's coins cannot cover it, the store opens. Otherwise the dialog is dismissed, its
 * listener is told of the purchase and an analytics event is logged.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;

// mode 0: open the store, otherwise: exchange coins for the refill
public final class ExchangeDialogClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and fixed afterwards; only 0 is special, and every other value takes
     * the exchange path.
     */
    public final int mode;
    public final RefillDialog dialog;
    public final FragmentActivity activity;

    public ExchangeDialogClickListener(RefillDialog dialog, FragmentActivity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                dialog.showStore(activity);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                // coin price of each refill type
                int i2;
                // A refill type outside the three listed costs 0, which passes the check below
                // whenever coins is 0 or more.
                switch (dialog.refillType) {
                    case "hint": {
                        i2 = 400;
                        break;
                    }
                    case "hammer": {
                        i2 = 800;
                        break;
                    }
                    case "shuffle": {
                        i2 = 1200;
                        break;
                    }
                    default: {
                        i2 = 0;
                        break;
                    }
                }
                // Example: a hammer costs 800, so with 700 coins the store opens and nothing is
                // spent.
                if (i2 > dialog.coins) {
                    dialog.showStore(activity);
                } else {
                    dialog.dismissAllowingStateLoss();
                    RefillDialog.RefillListener refillListener = dialog.listener;
                    if (refillListener != null) {
                        refillListener.onPurchase(i2, 8);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("from", dialog.refillType);
                    bundle.putString("type", "8");
                    AnalyticsReporter.EventTracker.logEvent(bundle, "ExchangeWindow_onClick");
                }
                break;
            }
        }
    }
}
