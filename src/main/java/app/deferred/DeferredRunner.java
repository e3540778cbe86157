/*
 * Keeps two pending buffers, each wrapping a ring buffer in a markable reference, and schedules
 * flushes of the priority one on the supplied executor. schedule checks the priority ring for a
 * tag under the buffer's lock and sets the mark. It then races to install a FlushTask in that
 * buffer's pendingCallback slot, and the caller whose compareAndSet wins submits it.
 */
package app.deferred;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import config.RegistryConfig;
import tasks.TaskExecutor;

/// Holds a normal and a priority buffer; a change to the priority buffer is
/// handed to the executor as a flush task.
public final class DeferredRunner {
    public final PendingBuffer normalBuffer = new PendingBuffer(false);
    public final PendingBuffer priorityBuffer = new PendingBuffer(true);
    public final AtomicMarkableReference<String> pendingTag = new AtomicMarkableReference<>(null, false);
    public final String tag;
    public final TaskRegistry registry;
    public final TaskExecutor executor;

    public DeferredRunner(String tag, RegistryConfig config, TaskExecutor executor) {
        this.tag = tag;
        this.registry = new TaskRegistry(config);
        this.executor = executor;
    }

    /**
     * The parameter tag shadows the field, so only the argument is looked up. If the priority ring
     * does not hold it, nothing is marked or scheduled.
     */
    public final void schedule(String tag) {
        PendingBuffer pending = priorityBuffer;
        boolean scheduled = false;
        synchronized (pending) {
            if (!pending.buffer.getReference().contains(tag)) {
                return;
            }
            // Sets the mark but keeps the same ring reference. This happens inside the lock, so
            // the contains check and the mark change are seen together by any caller synchronizing
            // on this buffer.
            pending.buffer.set(pending.buffer.getReference(), true);
        }
        FlushTask flushTask = new FlushTask(pending, 0);
        AtomicReference<Callable<Void>> callback = pending.pendingCallback;
        // Only the caller that installs the task hands it to the executor.
        while (true) {
            if (callback.compareAndSet(null, flushTask)) {
                scheduled = true;
            } else if (callback.get() == null) {
                // A failed compareAndSet followed by a null read means the slot was cleared
                // between the two reads, so the install is retried. A non-null slot leaves the
                // loop without submitting anything.
                continue;
            }
            if (scheduled) {
                executor.execute(flushTask);
            }
            break;
        }
    }

    public final class PendingBuffer {
        public final AtomicReference<Callable<Void>> pendingCallback = new AtomicReference<>(null);
        public final boolean prioritized;
        public final AtomicMarkableReference<RingBuffer> buffer;

        public PendingBuffer(boolean prioritized) {
            this.prioritized = prioritized;
            /// Priority buffers get a larger capacity.
            RingBuffer ring = new RingBuffer(prioritized ? 8192 : 1024);
            buffer = new AtomicMarkableReference<>(ring, false);
        }
    }
}
