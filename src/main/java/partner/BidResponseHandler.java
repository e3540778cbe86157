package partner;

import androidx.annotation.Nullable;

import app.melvovia.bid.MelvoViaBid;

/**
 * An ad server's event handler: told which bid won once the partner has answered.
 */
public abstract class BidResponseHandler {
    public abstract void onMelvoViaResponse(@Nullable MelvoViaBid winningBid);
}
