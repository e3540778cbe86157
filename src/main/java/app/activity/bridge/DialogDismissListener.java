/*
 * Dialog button handler whose behaviour depends on kind: kind 0 takes no action on click, and any
 * other value dismisses the dialog that sent the click.
 */
package app.activity.bridge;

import android.content.DialogInterface;

import app.ui2.DeveloperFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int kind;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int normalColor = FirebaseVerificationAdapter.ItemViewHolder.normalColor;
                return;
            }

            // Covers every kind other than 0, negatives included.
            default: {
                int i = DeveloperFragment.defaultIndex;
                dialog.dismiss();
                return;
            }
        }
    }

    public DialogDismissListener(int i) {
        super();
        this.kind = i;
    }

}
