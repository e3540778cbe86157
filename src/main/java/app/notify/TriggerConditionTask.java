/*
 * Reads trig_condition from the bundle, using 0 when it is absent, and asks NotifyHelper to
 * trigger pushes for that condition. Any exception is printed instead of thrown to the thread that
 * runs the task.
 */
package app.notify;

import android.os.Bundle;

public final class TriggerConditionTask implements Runnable {
    public final Bundle bundle;

    public TriggerConditionTask(Bundle bundle) {
        this.bundle = bundle;
    }

    public final void run() {
        int condition = this.bundle.getInt("trig_condition", 0);

        try {
            NotifyHelper.triggerPush(condition);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
