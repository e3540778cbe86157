/*
 * Implements BidSession for MelvoViaBid by holding one nullable, publicly settable listener.
 */
package callbacks;

import androidx.annotation.Nullable;

import ad.bidding.BidSession;

import app.melvovia.bid.MelvoViaBid;

public final class CallbackHolder implements BidSession<MelvoViaBid> {
    @Nullable
    public BidSession.BidSessionListener<MelvoViaBid> callback;
}
