package app.vast;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Holds a video's MediaPlayer, made on first use, and the handler its callbacks are posted on.
 */
public final class MediaPlayerController {
    @Nullable
    public MediaPlayer mediaPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    public MediaPlayerContract.PlaybackCallback playbackCallback;

    public void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /** Drops the callbacks still waiting on the handler. */
    public void cleanUp() {
        handler.removeCallbacksAndMessages(null);
    }
}
