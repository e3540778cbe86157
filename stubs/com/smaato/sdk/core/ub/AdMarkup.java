// Stand-in for Smaato's com.smaato.sdk.core.ub.AdMarkup (no registry serves the Smaato SDK): a
// cached bid's markup for one ad space.
package com.smaato.sdk.core.ub;

public final class AdMarkup {
    public final String adSpaceId;
    public final String markup;

    public AdMarkup(String adSpaceId, String markup) {
        this.adSpaceId = adSpaceId;
        this.markup = markup;
    }
}
