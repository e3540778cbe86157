// Stand-in for s4.u_2, the renamed Firebase components OptionalProvider (not published under this
// name): empty (b == d) until a provider is set once; a waiting handler (a) is then told.
package s4;

public final class u_2<T> {
    public static final Object d = new Object();
    public x4.a_2 a;
    public Object b = d;
}
