package app.melvovia.bid;

import ad.bidding.RequestContext;

/**
 * The context of a MelvoVia bid request.
 */
public interface MelvoViaContext extends RequestContext {
}
