/*
 * Receives the Firebase instance ID result that PushRegisterTask asked for when it had no token,
 * and passes the token to that task's sendRegistration. A failed lookup ends here without logging
 * an event.
 */
package app.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.prefs.PrefsCache;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

public final class PushTokenCompleteListener implements OnCompleteListener<InstanceIdResult> {
    public final PushRegisterTask registerTask;

    public PushTokenCompleteListener(PushRegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
        String gcmId = task.getResult().getToken();
        try {
            // a missing cached id means a first registration
            if (TextUtils.isEmpty((String) PrefsCache.getValue("gcmid", "", String.class, PuzzleUtil.smartPrefs.getPrefs()))) {
                registerTask.sendRegistration(gcmId, true);
            } else {
                registerTask.sendRegistration(gcmId, false);
            }
        } catch (Exception ignore) {
        }
    }
}
