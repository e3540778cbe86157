// Stand-in for ie.s0_2, the renamed kotlinx.coroutines internal "Empty" job state (a state that is
// either active or not). The library keeps that class private, so app.push.PuzzleUtil, which holds
// two such constants, gets this small copy: it only carries the active flag.
package ie;

public final class s0_2 {
    public final boolean a;

    public s0_2(boolean isActive) {
        this.a = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (a ? "Active" : "New") + "}";
    }
}
