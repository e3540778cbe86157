/*
 * Store-opening click listener shared by three screens, chosen by kind. Kind 1 asks the main
 * fragment to show its store, kind 0 opens a new store fragment from the lucky draw dialog, and
 * any other kind asks the refill dialog to show its store. The fragment field is cast to the type
 * each kind expects, and every branch shows the store against the captured activity.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MainFragment;

public final class NavClickListener implements View.OnClickListener
{
    /**
     * 0 is the lucky draw, 1 is the main fragment, and any other value is the refill dialog.
     */
    public final int kind;
    public final Fragment fragment;
    public final FragmentActivity activity;
    
    public NavClickListener(final Fragment fragment, final FragmentActivity activity, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 1: {
                final MainFragment mainFragment = (MainFragment)this.fragment;
                final FragmentActivity fragmentActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                mainFragment.showStore(fragmentActivity);
                break;
            }
            default: {
                final RefillDialog refillDialog = (RefillDialog)this.fragment;
                final FragmentActivity fragmentActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(refillDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                refillDialog.showStore(fragmentActivity2);
                break;
            }
            case 0: {
                final LuckyDrawDialog luckyDrawDialog = (LuckyDrawDialog)this.fragment;
                final FragmentActivity fragmentActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(luckyDrawDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity3, "$parentActivity");
                // The dialog is only null-checked here. The store opens with the "home" argument
                // on the activity's fragment manager under the tag "store".
                StoreFragment.Factory.newInstance("home").show(fragmentActivity3.getSupportFragmentManager(), "store");
                break;
            }
        }
    }
}
