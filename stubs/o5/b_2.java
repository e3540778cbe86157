// Stand-in for o5.b_2, the renamed Firebase Provider (not published under this name).
package o5;

public interface b_2<T> {
    T get();
}
