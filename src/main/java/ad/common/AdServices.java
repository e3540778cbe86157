package ad.common;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide ad state: the renderers of the full-screen ads on show, by their identifier.
 */
public final class AdServices {
    private static final RendererCache rendererCache = new RendererCache();

    private AdServices() {
    }

    @NonNull
    public static RendererCache getRendererCache() {
        return rendererCache;
    }

    public static final class RendererCache {
        @NonNull
        public final Map<Integer, Object> entries = new ConcurrentHashMap<>();
    }
}
