/*
 * Tests a continuation step base class against a recording interceptor placed in the completion's
 * context. All calls land in one shared log, so each test checks the order of interception,
 * release and completion as a whole sequence. The first test resumes a step that adds one and
 * expects the wrapped form to be made once and released before the completion gets the result. The
 * second expects construction of the restricted variant over the same completion to throw.
 */
package app.continuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class ContinuationImplTest {
    private final List<Object> log = new ArrayList<>();
    private final Interceptor interceptor = new Interceptor();
    /**
     * The completion's context is the interceptor element itself, so the step finds the
     * interceptor there; its resumeWith logs "done " plus the result, giving "done 42" in the
     * first test.
     */
    private final Continuation<Object> completion = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return interceptor;
        }

        @Override
        public void resumeWith(Object result) {
            log.add("done " + result);
        }
    };

    @Test
    public void aStepHandsItsResultOnAfterReleasingItsInterceptedForm() {
        ContinuationImpl addOne = new ContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                return (Integer) result + 1;
            }
        };
        Continuation<Object> intercepted = addOne.intercepted();
        // Asking again must return the cached wrapper, which is why the log holds a single
        // "intercepted" entry.
        assertSame(intercepted, addOne.intercepted());   // wrapped once
        // 41 goes through invokeSuspend to 42; "released" must come before "done 42", so the
        // intercepted form is freed before the result is handed to the completion.
        addOne.resumeWith(41);
        assertEquals(Arrays.asList("intercepted", "released", "done 42"), log);
        assertSame(intercepted, interceptor.released);
    }

    @Test
    public void aRestrictedStepRefusesACompletionWithAContext() {
        assertThrows(IllegalArgumentException.class, () -> new RestrictedContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        });
    }

    /**
     * Wraps each continuation in a forwarding one and remembers the last continuation it was asked
     * to release, so the test can match it against the wrapper it got.
     */
    private final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Continuation<?> released;

        Interceptor() {
            // Registering under ContinuationInterceptor.Key is what lets a context lookup by that
            // key find this element.
            super(ContinuationInterceptor.Key);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            log.add("intercepted");
            return new Continuation<T>() {
                @Override
                public CoroutineContext getContext() {
                    return continuation.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    continuation.resumeWith(result);
                }
            };
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
            log.add("released");
            released = continuation;
        }
    }
}
