// Stand-in for vb.a_2, a renamed holder of an SDK's one-shot task flag (not published under this
// name): d is set while the task is pending.
package vb;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public final AtomicBoolean d = new AtomicBoolean();
}
