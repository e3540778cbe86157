package ad.bidding;

/**
 * BidResponseHandler implements this listener and registers itself on the parser.
 */
public interface BidParser<T extends AdDescriptor> {

    /**
     * Listener to receive callbacks from the parser.
     */

    interface BidParseListener<T extends AdDescriptor> {
    }
}
