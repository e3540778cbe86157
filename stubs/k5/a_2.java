// Stand-in for k5.a_2, the renamed Firebase components Event (not published under this name).
package k5;

public final class a_2<T> {
    public final T payload;

    public a_2(T payload) {
        this.payload = payload;
    }
}
