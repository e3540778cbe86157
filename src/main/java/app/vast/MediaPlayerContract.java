package app.vast;

/**
 * A media player's callbacks.
 */
public interface MediaPlayerContract {
    /** Told of a player's playback. */
    interface PlaybackCallback {
    }
}
