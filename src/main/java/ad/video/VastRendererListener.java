package ad.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.AdDescriptor;
import common.AdError;

/**
 * Told when a video renderer has its view ready, fails, or sends the user out of the app.
 */
public interface VastRendererListener {
    void onAdRendered(@NonNull View adView, @Nullable AdDescriptor adDescriptor);

    void onAdFailed(@NonNull AdError adError);

    void onLeavingApplication();
}
