// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Linear (no registry serves the Smaato SDK): the
// VAST element of that name, built from its parsed children.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

public final class Linear {
    public static final class Builder {
        public final List<Object> children = new ArrayList<>();
    }
}
