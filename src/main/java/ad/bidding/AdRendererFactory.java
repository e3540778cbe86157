package ad.bidding;

import androidx.annotation.Nullable;

import ad.rewarded.skip.RewardedSkipController;

import app.melvovia.bid.MelvoViaBid;

import ad.tracking.AdTracker;

import ad.viewability.ViewabilityTracker;

import views.AdView;

/**
 * Each create method accepts null and may return null, so callers must check every result before
 * use. getAdProvider is typed to this factory's descriptor type.
 */
public interface AdRendererFactory<T extends AdDescriptor> {

    /**
     * @param bid Bid for which the view has to be created
     * @return {@link AdView} for given bid
     */

    @Nullable
    AdView createView(@Nullable MelvoViaBid bid);

    /**
     * @param bid Bid for which ad renderer has to be created
     * @return {@link RewardedSkipController} for given bid
     */

    @Nullable
    RewardedSkipController createRenderer(@Nullable MelvoViaBid bid);

    /**
     * @param adDescriptor AdDescriptor for which ad tracker to be created
     * @return {@link AdTracker} for specified ad descriptor
     */

    @Nullable
    AdTracker createTracker(@Nullable AdDescriptor adDescriptor);

    /**
     * @param bid Bid for which the viewability tracker has to be created
     * @return {@link ViewabilityTracker} for given bid
     */

    @Nullable
    ViewabilityTracker createViewabilityTracker(@Nullable MelvoViaBid bid);

    @Nullable
    void  release();

    /**
     * Returns the {@link Bidder}.
     */

    @Nullable
    Bidder<T> getAdProvider();


}
