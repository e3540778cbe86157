// Stand-in for x4.b_2, the renamed Firebase components Deferred (not published under this name): a
// dependency that may become available later; handlers are called when it does.
package x4;

public interface b_2 {
    void a(a_2 handler);
}
