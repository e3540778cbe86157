/*
 * Lifecycle observer that routes each change by kind. Kinds 0 to 3 forward the value unchanged to
 * a stored Function1. Any other kind treats the value as a map from SKU ids to SkuInfo and shows
 * the matching price on a BeginnerPackDialog button. target must be the type its kind expects, or
 * the cast throws ClassCastException.
 */
package app.event2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.norsalix.art.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.ui2.BeginnerPackDialog;
import app.ui2.ContestDialogFragment;
import billing2.SkuInfo;

public final class ChangeObserver implements androidx.lifecycle.Observer{
public final int kind;
    public final Object target;
@Override
	public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Kinds 0 to 3 all null-check the callback and pass the value to it as is.
                Function1 eventCallback = (Function1) target;
                Intrinsics.checkNotNullParameter(eventCallback, "$tmp0");
                eventCallback.invoke(value);
                return;
            case 1:
                Function1 mainCallback = (Function1) target;
                int initialTab = MainActivity.initialTab;
                Intrinsics.checkNotNullParameter(mainCallback, "$tmp0");
                mainCallback.invoke(value);
                return;
            case 2:
                Function1 contestCallback = (Function1) target;
                int flag = ContestDialogFragment.flag;
                Intrinsics.checkNotNullParameter(contestCallback, "$tmp0");
                contestCallback.invoke(value);
                return;
            case 3:
                Function1 luckyDrawCallback = (Function1) target;
                Intrinsics.checkNotNullParameter(luckyDrawCallback, "$tmp0");
                luckyDrawCallback.invoke(value);
                return;
            default:
                final BeginnerPackDialog beginnerPackDialog = (BeginnerPackDialog) target;
                HashMap hashMap = (HashMap) value;
                int defaultIndex = BeginnerPackDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(beginnerPackDialog, "this$0");
                // Nothing happens when the dialog is not attached to an activity or the value is
                // null, so a late update after the dialog leaves is ignored.
                if (beginnerPackDialog.getActivity() != null && hashMap != null) {
                    // Every entry is scanned, with no early exit on a match. The button shows the
                    // price of the entry whose key equals the dialog's sku, and if no key matches
                    // the text is left as it was.
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        if (Intrinsics.areEqual((String) entry.getKey(), beginnerPackDialog.sku)) {
                            TextView textView = beginnerPackDialog.btnPurchase;
                            if (textView != null) {
                                textView.setText(((SkuInfo) entry.getValue()).price);
                            } else {
                                // btnPurchase must be set before a matching entry arrives, or this
                                // throws.
                                Intrinsics.throwUninitializedPropertyAccessException("btnPurchase");
                                throw null;
                            }
                        }
                    }
                    return;
                }
        }
	}

public ChangeObserver(Object target, int kind) {
this.kind=kind;
    this.target=target;
}
}
