/*
 * Links the full-screen activity's lifecycle to its RewardedSkipController. attachActivity gives
 * the owner the activity that showSkipAlert needs and moves a VastPlayerView onto that activity's
 * context. onDestroy counts as one close on the owner and returns the player view to the
 * application context, so it no longer holds the destroyed activity.
 */
package ad.rewarded.skip;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.callbacks.ActivityListener;
import app.vast.VastPlayerView;

public final class ViewLifecycleBridge implements ActivityListener {

    public final RewardedSkipController owner;

    public final View view;

    public ViewLifecycleBridge(final RewardedSkipController owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void attachActivity(@NonNull final Activity newActivity) {
        owner.activity = newActivity;

        if (view instanceof VastPlayerView) {
            ((VastPlayerView) view).setBaseContext(newActivity);
        }
    }

    @Override
    public final void onDestroy() {
        // Each activity destruction takes one level off the owner's open count, which may trigger
        // its final close and teardown.
        owner.onClosed();

        // Reset context to app's context
        if (view instanceof VastPlayerView) {
            ((VastPlayerView) view).setBaseContext(owner.context.getApplicationContext());
        }
    }
}
