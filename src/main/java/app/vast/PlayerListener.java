package app.vast;

import androidx.annotation.Nullable;

/**
 * Told when a video ad is clicked through: to its landing page, or by the default click handling.
 */
public interface PlayerListener {
    void onClickThrough(@Nullable String clickThroughUrl, boolean performDefaultClick);
}
