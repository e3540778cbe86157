/*
 * Implements BidParser for MelvoViaBid, holding one nullable parse listener in a public field.
 */
package callbacks;

import androidx.annotation.Nullable;

import app.melvovia.bid.MelvoViaBid;

import ad.bidding.BidParser;

public final class ObserverHolder implements BidParser<MelvoViaBid> {
    @Nullable
    public BidParseListener<MelvoViaBid> observer;
}
