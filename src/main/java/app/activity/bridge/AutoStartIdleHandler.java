package app.activity.bridge;

import android.os.Bundle;
import android.os.MessageQueue;

import com.norsalix.art.activity.MainActivity;

import od.AppInstance;

/**
 * Runs when the main thread's message queue next becomes idle.
 */
public final class AutoStartIdleHandler implements MessageQueue.IdleHandler {
    public final MainActivity activity;
    @Override
    public final boolean queueIdle() {
        MainActivity activity = this.activity;
        int initialTab = MainActivity.initialTab;
        if (activity.dailyChallengeRequested) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_CHECK_START_GAME", true);
            AppInstance appInstance = AppInstance.instance;
            // Opens tab 1 with the start-game flag set in the extras.
            MainActivity.selectTab(activity, 1, bundle, 4);
        }
        // Returning false removes this handler after its first run, so the check never repeats.
        return false;
    }
    public AutoStartIdleHandler(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

}
