// Stand-in for Smaato's com.smaato.sdk.core.ub.UbId (no registry serves the Smaato SDK): the id of
// a unified-bidding ad space.
package com.smaato.sdk.core.ub;

public final class UbId {
    public final String adSpaceId;

    public UbId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }
}
