// Stand-in for u4.a_2, the renamed Crashlytics proxy of a deferred component (not published under
// this name): the deferred it wraps (b) and the handlers waiting on it (c).
package u4;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public x4.b_2 b;
    public final List<x4.a_2> c = new ArrayList<>();

    public a_2(x4.b_2 deferred) {
        this.b = deferred;
    }
}
