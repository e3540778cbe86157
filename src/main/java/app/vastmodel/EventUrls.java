package app.vastmodel;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The URLs a video ad names for its events.
 */
public final class EventUrls {
    public enum UrlType { CLICK_THROUGH }

    private final Map<UrlType, String> urls = new EnumMap<>(UrlType.class);

    @Nullable
    public Object get(UrlType type) {
        return urls.get(type);
    }
}
