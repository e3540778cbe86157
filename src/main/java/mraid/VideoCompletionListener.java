/*
 * Sets the video player activity's f field to true when playback completes; it neither closes the
 * activity nor touches the player.
 */
package mraid;

import android.media.MediaPlayer;

import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final POBVideoPlayerActivity activity;

    public VideoCompletionListener(final POBVideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        this.activity.f = true;
    }
}
