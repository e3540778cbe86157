/*
 * Dialog button handler that copies a fixed string to the system clipboard, reaching the clipboard
 * service through the context of the list row the dialog was opened from.
 */
package app.activity.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

public final class ClipboardCopyListener implements DialogInterface.OnClickListener {
    public final String text;
    public final FirebaseVerificationAdapter.ItemViewHolder holder;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FirebaseVerificationAdapter.ItemViewHolder holder = this.holder;
        String text = this.text;
        ClipboardManager clipboardManager = (ClipboardManager) holder.itemView.getContext().getSystemService("clipboard");
        ClipData newPlainText = ClipData.newPlainText("", text);
        // getSystemService can return null when the service is unavailable, and then the copy is
        // skipped without any message.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
    }
    public ClipboardCopyListener(FirebaseVerificationAdapter.ItemViewHolder holder, String str) {
        super();
        this.holder = holder;
        this.text = str;
    }

}
