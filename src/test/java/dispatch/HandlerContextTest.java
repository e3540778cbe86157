/*
 * Tests HandlerContext, built on a Handler for the main Looper, by giving AppHelpers.delay a
 * hand-made Continuation whose context is that dispatcher plus a Job. Robolectric's main looper is
 * stepped by hand to control time, and each resumeWith call is appended to results.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import app.network.AppHelpers;
import com.norsalix.art.GameTestRunner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The handler dispatcher, through the game's own delay (AppHelpers.delay). */
@RunWith(GameTestRunner.class)
public class HandlerContextTest {
    private final HandlerContext main = new HandlerContext(MainThreadHandlerKt.createHandler(Looper.getMainLooper()));
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<Object> results = new ArrayList<>();

    @Test
    public void aDelayResumesOnTheLooperInTimeAndACancelledOneLeavesNothingPosted() {
        CompletableJob job = JobKt.Job(null);
        Continuation<Object> waiter = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                // The context carries both the dispatcher, which delay posts to, and the job,
                // whose cancellation reaches the pending delay.
                return main.plus(job);
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        // COROUTINE_SUSPENDED means delay did not finish inline and will answer later through
        // resumeWith.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), AppHelpers.delay(1000, waiter));
        // At 999 ms nothing has resumed; one more millisecond reaches exactly 1000 and resumes
        // with Unit.
        looper.idleFor(Duration.ofMillis(999));
        assertTrue(results.isEmpty());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(List.of(Unit.INSTANCE), results);

        AppHelpers.delay(1000, waiter);
        job.cancel(null);
        looper.idle();
        // Cancelling the job resumes the waiter with a failure result instead of Unit.
        assertEquals(2, results.size());                   // resumed with the cancellation
        assertNotSame(Unit.INSTANCE, results.get(1));
        // Duration.ZERO for the next scheduled task shows that the cancelled delay's posted
        // runnable was removed.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void onlyTheImmediateTwinRunsInPlaceOnItsLooper() {
        // The plain dispatcher always posts, while its immediate form runs in place when the
        // caller is already on its looper, which is the case for this test thread.
        assertTrue(main.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertFalse(main.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertSame(main.getImmediate(), main.getImmediate().getImmediate());
    }
}
