// Stand-in for x4.c_2, the renamed Firebase components deferred that is not available (yet): it
// keeps the handlers waiting for it.
package x4;

import java.util.ArrayList;
import java.util.List;

public final class c_2 implements b_2 {
    public final List<a_2> handlers = new ArrayList<>();

    @Override
    public synchronized void a(a_2 handler) {
        handlers.add(handler);
    }
}
