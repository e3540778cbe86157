package app.collections;

import java.util.Collections;
import java.util.Map;

/**
 * The one shared empty, read-only map.
 */
public final class EmptyMap {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();
}
