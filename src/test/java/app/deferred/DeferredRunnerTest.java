/*
 * Checks that DeferredRunner hands a flush to its executor only for a tag held in its priority
 * buffer, and only one flush while one is pending. The executor just collects tasks, so the test
 * runs them by hand.
 */
package app.deferred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import config.RegistryConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import tasks.TaskExecutor;

public class DeferredRunnerTest {
    private final List<Callable<?>> handedOver = new ArrayList<>();
    /**
     * The executor stores tasks instead of running them, so the test decides when a flush runs.
     */
    private final DeferredRunner runner = new DeferredRunner("session", new RegistryConfig(), new TaskExecutor() {
        @Override
        public void execute(Callable<?> task) {
            handedOver.add(task);
        }
    });

    @Test
    public void aChangeToAHeldTagHandsOneFlushOver() throws Exception {
        runner.schedule("coins");                          // not held: nothing happens
        assertTrue(handedOver.isEmpty());
        assertFalse(runner.priorityBuffer.buffer.isMarked());

        runner.priorityBuffer.buffer.getReference().add("coins");
        runner.schedule("coins");
        runner.schedule("coins");                          // a flush is already waiting
        assertEquals(1, handedOver.size());
        // The buffer's mark stays set while a handed-over flush is still waiting.
        assertTrue(runner.priorityBuffer.buffer.isMarked());

        // Running the flush clears the mark and the pending callback, which is what lets the next
        // change hand over a second flush.
        handedOver.get(0).call();
        assertFalse(runner.priorityBuffer.buffer.isMarked());
        assertNull(runner.priorityBuffer.pendingCallback.get());
        runner.schedule("coins");                          // the next change is flushed again
        assertEquals(2, handedOver.size());
    }
}
