/*
 * Dialog button handler whose stored object is cast according to kind, so the caller must pair
 * kind 0 with a list row holder and any other kind with an EditText, or the cast throws
 * ClassCastException. Both paths write preferences through PuzzleUtil, and neither dismisses the
 * dialog itself.
 */
package app.activity.bridge;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.push.PuzzleUtil;
import app.support.ToastUtil;
import ads.revenue.AnalyticsReporter;
import app.ui2.DeveloperFragment;

public final class MultiClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object field;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 clears the forced value of a holder's key; any other kind stores the event report address
        switch (this.kind) {
            case 0: {
                FirebaseVerificationAdapter.ItemViewHolder holder = (FirebaseVerificationAdapter.ItemViewHolder) this.field;
                // The key is the prefix plus the row's displayed key text, matching what
                // PrefForceValueListener writes; key text abc gives prefFirebaseForceValue_abc.
                PuzzleUtil.removePref("prefFirebaseForceValue_" + holder.keyView.getText());
                int defaultDuration = ToastUtil.defaultDuration;
                Context context = holder.itemView.getContext();
                ToastUtil.Companion.makeText(context, "Restart app to take effect.", 1).show();
                return;
            }
            default: {
                EditText editText = (EditText) this.field;
                int i = DeveloperFragment.defaultIndex;
                PuzzleUtil.saveString("prefEventReport", "http://" + editText.getText() + ":8082/");
                AnalyticsReporter.debugEnabled = true;
                return;
            }
        }
    }

    public MultiClickListener(Object obj, int i) {
        super();
        this.kind = i;
        this.field = obj;
    }

}
