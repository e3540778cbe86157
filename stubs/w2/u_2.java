// Stand-in for w2.u_2, the renamed datatransport TransportImpl (not published under this name): a
// transport bound to its context (a), whose events the runtime uploads.
package w2;

import java.util.ArrayList;
import java.util.List;

public final class u_2<T> implements t2.f_2<T> {
    /** Where a transport sends: its backend name, at a priority. */
    public static final class Context {
        public final String backend;
        public final com.google.android.datatransport.Priority priority;

        public Context(String backend, com.google.android.datatransport.Priority priority) {
            this.backend = backend;
            this.priority = priority;
        }

        /** The same context at another priority. */
        public Context e(com.google.android.datatransport.Priority priority) {
            return new Context(backend, priority);
        }
    }

    public final Context a;
    public final List<T> sent = new ArrayList<>();

    public u_2(Context context) {
        this.a = context;
    }

    @Override
    public void send(T event) {
        sent.add(event);
    }
}
