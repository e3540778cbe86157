/*
 * String map whose put ignores empty values, returning null without storing them.
 */
package analytics;

import java.util.HashMap;

public abstract class FilteredStringMap extends HashMap<String, String> {
    public final String put(String str, String str2) {
        if (Utils.isEmpty(str2)) {
            return null;
        }
        return super.put(str, str2);
    }
}
