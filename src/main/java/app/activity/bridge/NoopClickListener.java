/*
 * Dialog button handler that performs no action of its own when clicked, reading only a static
 * field.
 */
package app.activity.bridge;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int normalColor = FirebaseVerificationAdapter.ItemViewHolder.normalColor;
    }

}
