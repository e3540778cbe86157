/*
 * Takes an icon view off the player when run, as scheduled by IconPlacementTask after the icon's
 * display duration. Removing a view that is already gone does nothing.
 */
package app.vast;

import com.pubmatic.sdk.common.log.POBLog;

public final class IconRemovalTask implements Runnable {
    public final IconView iconView;
    public final VastPlayerView playerView;

    public IconRemovalTask(final VastPlayerView playerView, final IconView iconView) {
        this.playerView = playerView;
        this.iconView = iconView;
    }

    @Override
    public void run() {
        POBLog.debug("POBVastPlayer", "Removing Icon from UI.");
        playerView.removeView(iconView);
    }
}
