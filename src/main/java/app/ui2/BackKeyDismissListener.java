/*
 * Dismisses a StoreFragment when its dialog receives the back key, and lets every other key pass
 * on.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final StoreFragment dialog;

    public BackKeyDismissListener(StoreFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        StoreFragment storeFragment = dialog;
        Intrinsics.checkNotNullParameter(storeFragment, "this$0");
        boolean z = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true marks the event as handled, so the
        // dialog does no further back handling.
        if (4 == i) {
            storeFragment.dismissAllowingStateLoss();
            z = true;
        }
        return z;
    }
}
