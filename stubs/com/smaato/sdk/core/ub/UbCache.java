// Stand-in for Smaato's com.smaato.sdk.core.ub.UbCache (no registry serves the Smaato SDK): matches
// cached markup to its ad space.
package com.smaato.sdk.core.ub;

public final class UbCache {
    public static boolean b(UbId id, AdMarkup markup) {
        return id.adSpaceId.equals(markup.adSpaceId);
    }
}
