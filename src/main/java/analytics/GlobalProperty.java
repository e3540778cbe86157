package analytics;

/**
 * A property sent with every request of the tracker.
 */
public final class GlobalProperty {
    public final String key;
    public final String value;
    /** Whether it replaces a stored property of the same key. */
    public final boolean overrideExisting;

    public GlobalProperty(String key, String value, boolean overrideExisting) {
        this.key = key;
        this.value = value;
        this.overrideExisting = overrideExisting;
    }
}
