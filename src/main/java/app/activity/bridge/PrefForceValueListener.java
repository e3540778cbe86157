/*
 * Dialog button handler that saves the text typed into an edit field as a forced value for the
 * row's key, then tells the user to restart. The value is stored under the prefix plus the row's
 * key text, the same key MultiClickListener kind 0 removes.
 */
package app.activity.bridge;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import app.push.PuzzleUtil;
import app.support.ToastUtil;

public final class PrefForceValueListener implements DialogInterface.OnClickListener {
    public final AppCompatEditText editText;
    public final FirebaseVerificationAdapter.ItemViewHolder holder;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FirebaseVerificationAdapter.ItemViewHolder holder = this.holder;
        AppCompatEditText editText = this.editText;
        String trimPrefKey = "prefFirebaseForceValue_" + holder.keyView.getText();
        // String.valueOf turns a null editable into the text "null" rather than throwing.
        PuzzleUtil.saveString(trimPrefKey, String.valueOf(editText.getText()));
        int defaultDuration = ToastUtil.defaultDuration;
        Context context = holder.itemView.getContext();
        ToastUtil.Companion.makeText(context, "Restart app to take effect.", 1).show();

    }
    public PrefForceValueListener(FirebaseVerificationAdapter.ItemViewHolder holder, AppCompatEditText editText) {
        super();
        this.holder = holder;
        this.editText = editText;
    }

}
