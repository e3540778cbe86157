// Stand-in for e3.b_2, the renamed datatransport SynchronizationGuard (not published under this
// name); the app names only its critical section (a_2).
package e3;

public interface b_2 {
    interface a_2<T> {
        T execute();
    }
}
