package sdk;

/**
 * A deep link the tracker resolved from the link the app was opened with.
 */
public final class DeeplinkData {
    public final String deeplink;
    /** Data the link's creator passed along (the link's "_p" parameter), or null. */
    public final String passthrough;
    /** True for a deferred link found after install, false for the link of this launch. */
    public final boolean isDeferred;

    public DeeplinkData(String deeplink, String passthrough, boolean isDeferred) {
        this.deeplink = deeplink;
        this.passthrough = passthrough;
        this.isDeferred = isDeferred;
    }
}
