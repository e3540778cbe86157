// Stand-in for ironSource's renamed app lifecycle manager com.ironsource.lifecycle.d_2 (no registry
// serves the ironSource SDK): its listeners (h).
package com.ironsource.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class d_2 {
    public final CopyOnWriteArrayList<c_2> h = new CopyOnWriteArrayList<>();
}
