/*
 * Makes sure a media player exists and then attaches the given surface to it. A surface that is no
 * longer valid is skipped.
 */
package app.vast;

import android.view.Surface;

import com.pubmatic.sdk.common.log.POBLog;

public final class PlayerSurfaceTask implements Runnable {

    public final Surface surface;
    public final MediaPlayerController player;

    public PlayerSurfaceTask(final MediaPlayerController player, final Surface surface) {
        this.player = player;
        this.surface = surface;
    }

    @Override
    public void run() {
        player.initMediaPlayer();
        if (player.mediaPlayer != null && surface.isValid()) {
            // setSurface rejects an unusable surface with IllegalArgumentException, which is
            // logged here instead of being thrown on.
            try {
                player.mediaPlayer.setSurface(surface);
            } catch (final IllegalArgumentException e) {
                POBLog.error("POBMediaPlayer",
                        "Unable to set surface to media player. Reason - "
                        + e.getMessage());
            }
        }
    }
}
