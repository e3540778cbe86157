package ad.auction;

/**
 * Gives a rewarded ad the bids it shows.
 */
public interface BidProvider {
}
