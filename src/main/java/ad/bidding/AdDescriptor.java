package ad.bidding;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

/** Contract for an ad descriptor. */
public interface AdDescriptor {

    /**
     * Returns the identifier of the ad.
     *
     * @return String value if exist else {@code null}.
     */

    @Nullable String getId();

    /**
     * Returns creative Id of the ad.
     *
     * @return creative Id if exist else {@code null}.
     */
    @Nullable String getCreativeId();

    /**
     * Returns width of the ad.
     */

    int getWidth();

    /**
     * Returns height of the ad.
     */

    int getHeight();

    /**
     * Duration of video
     */

    int getDuration();

    /**
     * Indicates whether ad is a Video or Display.
     *
     * @return {@code true} if ad is Video, {@code false} otherwise.
     */

    boolean isVideo();

    /**
     * Indicates whether ad is a rewarded ad.
     *
     * @return {@code true} if ad is rewarded, {@code false} otherwise.
     */

    boolean isRewarded();

    /**
     * Returns key-value targeting params.
     *
     * @return Key-value params if present else {@code null}.
     */

    @Nullable Map<String, String> getTargeting();

    /**
     * Returns custom data of the ad.
     *
     * @return JSONObject if exist else {@code null}.
     */

    @Nullable JSONObject getCustomData();

    /**
     * Indicates whether this ad has been expired or not.
     *
     * @return {@code true} if ad is expired, {@code false} otherwise.
     */

    boolean isExpired();

    /**
     * Returns an AdDescriptor for the given size.
     *
     * @param width  in pixel considering desired for AdDescriptor.
     * @param height in pixel considering desired for AdDescriptor.
     * @return AdDescriptor for width and height or {@code null}.
     */

    @Nullable AdDescriptor withSize(int width, int height);

    /**
     * Returns the creative to render (the ad markup).
     */

    @Nullable String getContent();

    /**
     * Indicates whether the creative's clicks may be tracked without a tap.
     */

    boolean allowsAutoClickTracking();
}
