/*
 * Wraps a task as a player's playback callback, so that the task runs each time onStop is called.
 */
package app.vast;

import androidx.annotation.NonNull;

/**
 * Runs a task when a player stops.
 */
public final class CompletionHandler implements MediaPlayerContract.PlaybackCallback {
    @NonNull
    private final Runnable onStopped;

    public CompletionHandler(@NonNull Runnable onStopped) {
        this.onStopped = onStopped;
    }

    public void onStop() {
        onStopped.run();
    }
}
