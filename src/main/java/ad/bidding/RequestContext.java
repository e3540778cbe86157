package ad.bidding;

/**
 * What a bid request is built from; the handler keeps it for its bidder.
 */
public interface RequestContext {
}
