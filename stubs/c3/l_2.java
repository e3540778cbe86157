// Stand-in for c3.l_2, the renamed datatransport WorkInitializer (not published under this name):
// the event store (b) whose transport contexts are scheduled (c) again at start.
package c3;

public final class l_2 {
    public interface Store {
        Iterable<Object> l();
    }

    public interface Scheduler {
        void a(Object transportContext, int attempt);
    }

    public final Store b;
    public final Scheduler c;

    public l_2(Store store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
