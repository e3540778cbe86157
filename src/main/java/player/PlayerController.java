package player;

import androidx.annotation.NonNull;

import app.vast.VastPlayerView;

/**
 * How taps on a video player count: whether they are taken, and how far (dp) a touch may move and
 * still be a click.
 */
public final class PlayerController {
    @NonNull
    public final VastPlayerView playerView;
    public float clickableThreshold;
    public boolean touchEnabled;

    public PlayerController(@NonNull VastPlayerView playerView) {
        this.playerView = playerView;
    }
}
