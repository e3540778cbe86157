package ad.bidding;

/**
 * Ties a session to one descriptor type; declares no methods itself.
 */
public interface BidSession<T extends AdDescriptor> {

    /**
     * Listener that receives the bids built by a session.
     */

    interface BidSessionListener<T extends AdDescriptor> {
    }
}
