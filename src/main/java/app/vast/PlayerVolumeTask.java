/*
 * Applies the left and right channel volumes to the controller's player when one exists.
 */
package app.vast;

import android.media.MediaPlayer;

public final class PlayerVolumeTask implements Runnable {

    public final int leftVolume;
    public final int rightVolume;
    public final MediaPlayerController player;

    public PlayerVolumeTask(final MediaPlayerController player, final int leftVolume, final int rightVolume) {
        this.player = player;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void run() {
        final MediaPlayer mediaPlayer = this.player.mediaPlayer;
        if (mediaPlayer != null) {
            // The ints widen to float on MediaPlayer's 0.0 to 1.0 scale, so 0 is silent and 1 is
            // full volume.
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }
}
