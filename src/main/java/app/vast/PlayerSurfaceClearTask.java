/*
 * Runs the controller's cleanup and then detaches the player from its surface. The player is read
 * after cleanUp, so this sees whatever state cleanUp leaves.
 */
package app.vast;

import android.media.MediaPlayer;

public final class PlayerSurfaceClearTask implements Runnable {

    public final MediaPlayerController player;

    public PlayerSurfaceClearTask(final MediaPlayerController player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.cleanUp();
        final MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
    }
}
