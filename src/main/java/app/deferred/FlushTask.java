package app.deferred;

import java.util.concurrent.Callable;

/**
 * Flushes a pending buffer: frees its task slot and clears its changed mark, so the next change
 * schedules a new flush.
 */
public final class FlushTask implements Callable<Void> {
    public final DeferredRunner.PendingBuffer pending;
    // Which flush this is; the runner only asks for 0.
    public final int kind;

    public FlushTask(DeferredRunner.PendingBuffer pending, int kind) {
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public Void call() {
        pending.pendingCallback.set(null);
        synchronized (pending) {
            pending.buffer.set(pending.buffer.getReference(), false);
        }
        return null;
    }
}
