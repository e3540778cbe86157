/*
 * Sizes an ad view to the descriptor's width and height, converted from dp to pixels and capped at
 * the parent's current size. It then centers the view inside a FrameLayout parent on a white
 * background.
 */
package app.vast;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ad.bidding.AdDescriptor;
import ad.util.ViewUtils;

public final class AdLayoutHelper {

    public static void layoutCenteredBackground(@NonNull View backgroundAdView, @NonNull View parentView, @NonNull AdDescriptor adDescriptor) {
        int sizeWidth = ViewUtils.dpToPx(adDescriptor.getWidth());
        int sizeHeigth = ViewUtils.dpToPx(adDescriptor.getHeight());

        // The parent's size is read as it is laid out now, so before the parent's first layout it
        // is 0 and the ad view gets zero size.
        final int widthForAdView = Math.min(sizeWidth, parentView.getWidth());
        final int heightForAdView = Math.min(sizeHeigth, parentView.getHeight());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                widthForAdView, heightForAdView);

        params.gravity = Gravity.CENTER;
        backgroundAdView.setLayoutParams(params);
        backgroundAdView.setBackgroundColor(parentView.getResources().getColor(android.R.color.white));

    }
}
