// Stand-in for k5.b_2, the renamed Firebase components EventHandler (not published under this name).
package k5;

public interface b_2<T> {
    void a(a_2<T> event);
}
