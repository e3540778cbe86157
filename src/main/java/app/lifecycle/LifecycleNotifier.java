/*
 * Runnable that calls b() on each element of manager.h when run.
 */
package app.lifecycle;

import com.ironsource.lifecycle.c_2;
import com.ironsource.lifecycle.d_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleNotifier
    implements Runnable {

    @Override
    public final void run() {

        // A CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during
        // the loop do not cause an exception.
        for (c_2 lifecycleListener : (CopyOnWriteArrayList<c_2>) manager.h)
            lifecycleListener.b();
    }

    public LifecycleNotifier(d_2 lifecycleManager) {
        manager = lifecycleManager;
    }

    public d_2 manager;
}
