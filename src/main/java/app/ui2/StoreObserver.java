/*
 * LiveData observer whose kind selects its owner. Kind 0 dismisses the beginner pack dialog
 * whenever a purchase value arrives. Any other kind treats the value as a map from SKU id to SKU
 * info and writes each known SKU's price into the store fragment's matching price label.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.view.BmJuaTextView;

import billing2.PurchaseInfo;
import billing2.SkuInfo;

import java.util.HashMap;
import java.util.Map;

public final class StoreObserver implements Observer
{
    /**
     * 0 is the beginner pack dialog; every other value is the store price update.
     */
    public final int kind;
    public final SafeDialogFragment owner;
    
    public StoreObserver(final SafeDialogFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onChanged(final Object content) {
        switch (this.kind) {
            case 0: {
                final BeginnerPackDialog beginnerPackDialog = (BeginnerPackDialog)this.owner;
                final PurchaseInfo purchaseInfo = (PurchaseInfo)content;
                final int default_index = BeginnerPackDialog.defaultIndex;
                Intrinsics.checkNotNullParameter((Object)beginnerPackDialog, "this$0");
                // Dismisses on every emitted value, whatever its contents, using the dismiss that
                // tolerates saved state.
                beginnerPackDialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                final StoreFragment storeFragment = (StoreFragment)this.owner;
                final Map<String, SkuInfo> map = (HashMap<String, SkuInfo>)content;
                final int default_VALUE = StoreFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object)storeFragment, "this$0");
                // Skips the update when the fragment is detached or the map is null, so no view
                // lookups happen then.
                if (storeFragment.getActivity() == null || map == null) {
                    return;
                }
                for (final Map.Entry<String, SkuInfo> entry : map.entrySet()) {
                    final String s = entry.getKey();
                    final SkuInfo skuInfo = entry.getValue();
                    switch (s) {
                        // SKU ids not listed here are ignored; only the seven known ids update a
                        // label.
                        default: {
                            continue;
                        }
                        case "beginner_pack": {
                            ((BmJuaTextView)storeFragment.findCachedView(R.id.beginner_price)).setText((CharSequence)skuInfo.price);
                            continue;
                        }
                        case "10000_coins": {
                            ((BmJuaTextView)storeFragment.findCachedView(R.id.coin10000_price)).setText((CharSequence)skuInfo.price);
                            continue;
                        }
                        case "5000_coins": {
                            ((BmJuaTextView)storeFragment.findCachedView(R.id.coin5000_price)).setText((CharSequence)skuInfo.price);
                            continue;
                        }
                        // This price goes to a held TextView field, not a cached lookup. If that
                        // field is unset, the exception stops the loop and later entries are not
                        // applied.
                        case "4.99_remove_ads": {
                            final TextView tvRemoveAds = storeFragment.removeAdsPrice;
                            if (tvRemoveAds == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvRemoveAds");
                                return;
                            }
                            tvRemoveAds.setText((CharSequence)skuInfo.price);
                            continue;
                        }
                        case "500_coins": {
                            ((BmJuaTextView)storeFragment.findCachedView(R.id.tv_coin500)).setText((CharSequence)skuInfo.price);
                            continue;
                        }
                        case "1500_coins": {
                            ((BmJuaTextView)storeFragment.findCachedView(R.id.coin1500_price)).setText((CharSequence)skuInfo.price);
                            continue;
                        }
                        case "250_coins": {
                            ((BmJuaTextView)storeFragment.findCachedView(R.id.tv_coin250)).setText((CharSequence)skuInfo.price);
                            continue;
                        }
                    }
                }
                break;
            }
        }
    }
}
