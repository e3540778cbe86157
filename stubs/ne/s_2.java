// Stand-in for ne.s_2, the renamed kotlinx.coroutines internal "Symbol": a named marker object
// compared by identity. The library keeps that class internal, so app.push.PuzzleUtil, which holds
// several such markers, gets this small copy.
package ne;

public final class s_2 {
    public final String a;

    public s_2(String symbol) {
        this.a = symbol;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
