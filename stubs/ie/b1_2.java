// Stand-in for ie.b1_2, the renamed kotlinx.coroutines internal "IncompleteStateBox": a box whose
// field a holds the wrapped job state. The library keeps that class private, so
// app.push.PuzzleUtil.unwrapValue, which reads field a, gets this small copy.
package ie;

public final class b1_2 {
    public final Object a;

    public b1_2(Object state) {
        this.a = state;
    }
}
