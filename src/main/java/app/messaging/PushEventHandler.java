package app.messaging;

import android.os.Bundle;

/**
 * The events of the push messaging service: a push received ("receive"), opened ("source"),
 * shown ("notify"), and the registration of the push token ("push_reg_fcm_id", with "_success" or
 * "_fail").
 */
public final class PushEventHandler {
    public interface EventListener {
        void onEvent(String event, Bundle extras);
    }

    /** The app's listener (PuzzleUtil), which reports these events to analytics. */
    public static EventListener listener;

    private PushEventHandler() {
    }

    public static void dispatch(String event, Bundle extras) {
        EventListener current = listener;
        if (current != null) {
            current.onEvent(event, extras);
        }
    }
}
