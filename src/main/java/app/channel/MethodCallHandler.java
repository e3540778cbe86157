package app.channel;

import android.os.Bundle;

/**
 * Receives named events with their values, such as the push events of the messaging service.
 */
public interface MethodCallHandler {
    void onEvent(String event, Bundle extras);
}
