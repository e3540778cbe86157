package analytics;

import java.util.HashMap;

/**
 * The Play install referrer's details, as the referrer client last gave them.
 */
public final class ReferrerStore {
    public static final HashMap<String, Object> referrerMap = new HashMap<>();

    private ReferrerStore() {
    }
}
