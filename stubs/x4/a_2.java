// Stand-in for x4.a_2, the renamed Firebase components DeferredHandler (not published under this
// name): told the provider once a deferred dependency becomes available.
package x4;

public interface a_2 {
    void b(com.google.firebase.inject.Provider<?> provider);
}
