package ad.common;

/**
 * Where a rewarded ad is: not loaded, rendered and ready, shown, or expired unshown.
 */
public enum AdState {
    DEFAULT,
    READY,
    SHOWN,
    EXPIRED
}
