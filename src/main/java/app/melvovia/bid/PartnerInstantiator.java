/*
 * Supplies the per-bid objects the rendering side needs for a MelvoVia bid: a rewarded skip
 * controller, a VAST video renderer built as an interstitial, an ad tracker and a viewability
 * tracker. It keeps the context and the bidder it was created with, and returns that bidder as the
 * ad provider. The skip alert text is built from string resources on first use and then reused.
 */
package app.melvovia.bid;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;

import ad.bidding.AdDescriptor;
import ad.bidding.AdRendererFactory;
import ad.bidding.Bidder;
import ad.rewarded.skip.RewardedSkipController;
import ad.rewarded.skip.SkipAlertText;
import ad.tracking.AdTracker;
import ad.video.VastRenderer;
import ad.viewability.ViewabilityTracker;

/**
 * Builds the skip controller and trackers for an MelvoVia bid, each keyed by the bid's index.
 */
public final class PartnerInstantiator implements AdRendererFactory<MelvoViaBid> {

    @NonNull
    public final Context context;

    @Nullable
    public SkipAlertText skipAlertConfig;

    @NonNull
    public final Bidder<MelvoViaBid> requester;

    public PartnerInstantiator(@NonNull Context context, @NonNull MelvoViaBidRequest requester) {
        this.requester = requester;
        this.context = context;
    }

    @Nullable
    @Override
    public Bidder<MelvoViaBid> getAdProvider() {
        return requester;
    }

    @Nullable
    @Override
    public RewardedSkipController createRenderer(@Nullable MelvoViaBid adResponse) {
        // Without alert text set beforehand, the default strings are loaded once and stored, so
        // later calls reuse them.
        if (skipAlertConfig == null) {
            POBLog.info("POBOWPartnerInstantiator",
                    "Invalid value for skip alert. SDK will use default skip alert.");
            skipAlertConfig = new SkipAlertText(
                    context.getString(R.string.melvovia_skip_dialog_title),
                    context.getString(R.string.melvovia_skip_dialog_message),
                    context.getString(R.string.melvovia_skip_dialog_resume_btn),
                    context.getString(R.string.melvovia_skip_dialog_close_btn));
        }
        return new RewardedSkipController(this.context, adResponse.getIndex(), skipAlertConfig);
    }

    /**
     * A bid's video renderer, built for a full-screen placement.
     */
    @Nullable
    @Override
    public VastRenderer createView(@Nullable MelvoViaBid adResponse) {
        // Because the placement here is "interstitial", buildAdView uses the bid index as the
        // renderer's interaction threshold.
        return AdViewFactory.buildAdView(context, adResponse, "interstitial", adResponse.getIndex());
    }

    @Nullable
    @Override
    public AdTracker createTracker(@Nullable AdDescriptor adResponse) {
        // The cast requires an MelvoViaBid, and any other descriptor type throws
        // ClassCastException.
        return  new AdTracker(new RendererFactoryArgs(context, ((MelvoViaBid) adResponse).getIndex()));
    }

    @Nullable
    @Override
    public ViewabilityTracker createViewabilityTracker(@Nullable MelvoViaBid adResponse) {
        // The tracker itself gets the application context, while its args keep the context this
        // instantiator was given.
        return new ViewabilityTracker(context.getApplicationContext(), new ViewabilityArgs(context, adResponse.getIndex()));
    }

    @Nullable
    @Override
    public void release() {

    }
}
