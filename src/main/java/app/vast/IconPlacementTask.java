/*
 * Places a VAST icon on the player view. It schedules the icon's removal, sizes it from dp,
 * positions it at the mute button's margins and then fires the icon's view-tracking URLs. Nothing
 * happens when the player has no controls view.
 */
package app.vast;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.applovin.mediation.openwrap.R;

import java.util.ArrayList;

import ad.util.ViewUtils;
import app.vastmodel.VastIcon;

public final class IconPlacementTask implements Runnable {

    public final IconView iconView;
    public final VastIcon iconConfig;
    public final VastPlayerView playerView;

    public IconPlacementTask(final VastPlayerView playerView, final IconView iconView, final VastIcon iconConfig) {
        this.playerView = playerView;
        this.iconView = iconView;
        this.iconConfig = iconConfig;
    }

    @Override
    public void run() {
        if (playerView.playerControlsView != null) {
            IconView iconView = this.iconView;
            VastIcon iconConfig = this.iconConfig;
            // displayDuration is in seconds, so 5 becomes 5000 ms, and the long literal keeps the
            // product from overflowing int. A value of zero or less leaves the icon in place.
            long value = iconConfig.displayDuration * 1000L;
            if (value > 0) {
                // A Handler built with no arguments posts to the calling thread's looper, so run
                // must execute on a looper thread.
                new Handler().postDelayed(new IconRemovalTask(playerView, iconView), value);
            }

            Context context = playerView.getContext();
            int width = iconConfig.width;
            int height = iconConfig.height;

            int playerControlsViewLeft = context.getResources().getDimensionPixelOffset(R.dimen.pob_mute_button_left_margin);
            int playerControlsViewBottom = context.getResources().getDimensionPixelOffset(R.dimen.pob_mute_button_bottom_margin);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewUtils.dpToPx(width), ViewUtils.dpToPx(height));
            params.leftMargin = playerControlsViewLeft;
            // The mute button's bottom margin is used as the top margin here.
            params.topMargin = playerControlsViewBottom;
            playerView.addView(iconView, params);

            ArrayList<String> tracking = iconConfig.viewTrackingUrls;
            if (tracking != null) {
                playerView.trackUrls(tracking);
            }
        }
    }
}
