package ad.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Runs a task once on the main thread after a delay, unless cancelled first.
 */
public final class RendererTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public RendererTimer(@NonNull Runnable task, long delayMillis) {
        this.task = task;
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
