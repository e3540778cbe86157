/*
 * Closes the video player activity when its view is clicked, by calling finish on the held
 * activity.
 */
package mraid;

import android.view.View;

import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final POBVideoPlayerActivity activity;

    public CloseClickListener(final POBVideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
