package ad.bidding;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AdError;

/**
 * Every callback is expected on the main thread. onAdRendered always gets a view, but its
 * descriptor may be null, so implementations must check it.
 */
@MainThread
public interface AdViewListener {

    /**
     * Called when the ad has been clicked.
     */
    void onAdClicked();

    /**
     * Called when the ad has been closed.
     */
    void onAdClosed();

    /**
     * Called when the ad is expired.
     */
    void onAdExpired();


    /**
     * Called when the ad is shown.
     */

   void onAdShown();

    /**
     * Called when a reward has been earned.
     *
     * @param reward Reward amount.
     */
    void onRewardEarned(int reward);

    /**
     * Called when ad fails.
     *
     * @param adError Provides error details.
     */

    void onAdFailed(@NonNull AdError adError);

    /**
     * Called when the ad is ready.
     */

    void onAdReady();

    /**
     * Called when ad is rendered in the view
     *
     * @param adView View with the rendered ad
     */
    void onAdRendered(@NonNull View adView , @Nullable AdDescriptor adDescriptor);


    /**
     * Called on ad impression.
     */

    void onAdImpression();

    /**
     * Called when the ad sends the user out of the app (a landing page).
     */
    void onLeavingApplication();

}
