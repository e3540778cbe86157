// Stand-in for t2.f_2, the renamed datatransport Transport (not published under this name): sends
// events of one type.
package t2;

public interface f_2<T> {
    void send(T event);
}
