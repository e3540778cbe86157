package app.monitor;

import android.webkit.ValueCallback;

/**
 * Receives the result of the broadcast script, which is discarded.
 */
public final class BroadcastResultCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        // the script result is not used
    }
}
