package ad.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a video player is made for: its creative (or creative type) and placement. The player here
 * plays a placeholder, so the three switches the callers give it change nothing.
 */
public final class VideoAdConfig {
    @Nullable
    public final String content;
    @Nullable
    public final String placementType;

    private VideoAdConfig(@Nullable String content, @Nullable String placementType) {
        this.content = content;
        this.placementType = placementType;
    }

    public static final class Factory {
        private Factory() {
        }

        @NonNull
        public static VideoAdConfig create(@Nullable String content, boolean first, boolean second, boolean third,
                                           @Nullable String placementType) {
            return new VideoAdConfig(content, placementType);
        }
    }
}
