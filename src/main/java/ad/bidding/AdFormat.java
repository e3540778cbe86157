package ad.bidding;

/** Class represents different ad formats. */
public enum AdFormat {
    /** Represents a banner ad. */
    BANNER,

    /** Represents interstitial ad. */
    INTERSTITIAL,

    /** Represents rewarded ad. */
    REWARDED

}
