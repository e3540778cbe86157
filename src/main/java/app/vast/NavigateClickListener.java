package app.vast;

import androidx.annotation.Nullable;

/**
 * Clicks on a video ad's icon.
 */
public interface NavigateClickListener {
    interface IconClickCallback {
        void onIconClicked(@Nullable String clickThroughUrl);
    }
}
