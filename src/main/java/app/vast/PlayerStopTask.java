/*
 * Stops the media player, runs the controller's cleanup and then posts the stop notification to
 * the controller's handler. With no player, nothing happens and no callback is sent.
 */
package app.vast;

import android.media.MediaPlayer;

public final class PlayerStopTask implements Runnable {

    public final MediaPlayerController player;

    public PlayerStopTask(final MediaPlayerController player) {
        this.player = player;
    }

    @Override
    public void run() {
        final MediaPlayer internalPlayer = player.mediaPlayer;
        if (internalPlayer != null) {
            internalPlayer.stop();
            player.cleanUp();
            player.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is read when the posted task runs, not when it is posted, and
                    // it is expected to be a CompletionHandler.
                    final MediaPlayerContract.PlaybackCallback playbackCallback = player.playbackCallback;
                    if (playbackCallback != null) {
                        ((CompletionHandler) playbackCallback).onStop();
                    }
                }
            });
        }
    }
}
