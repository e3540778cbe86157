/*
 * On the first idle moment of the queue it is added to, switches the activity to tab 1 with a
 * start-game check flag when a daily challenge was requested.
 */
package app.activity.bridge;

import android.os.Bundle;
import android.os.MessageQueue;

import com.norsalix.art.activity.MainActivity;

import kotlin.Unit;

public final class AutoStartIdleHandler implements MessageQueue.IdleHandler {
    public final MainActivity activity;
    @Override
    public final boolean queueIdle() {
        MainActivity activity = this.activity;
        int initialTab = MainActivity.initialTab;
        if (activity.dailyChallengeRequested) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_CHECK_START_GAME", true);
            Unit appInstance = Unit.INSTANCE;
            activity.selectTab(1, bundle, true);
        }
        // Returning false unregisters the handler, so the check runs only once.
        return false;
    }
    public AutoStartIdleHandler(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

}
