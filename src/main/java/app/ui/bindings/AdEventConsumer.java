/*
 * Adapts one Consumer interface to 30 different handlers. The constructor stores a target object
 * and an integer kind. Each accept call switches on kind, casts target and the received value to
 * the types that branch expects, and passes them on. Kinds 0 to 28 each have their own branch, and
 * every other value, negative ones included, falls to the video player branch. Both fields are
 * final, so an instance always routes to the same branch, and a target or value of the wrong type
 * fails with a ClassCastException only when accept runs, not at construction.
 */
package app.ui.bindings;

import android.graphics.Rect;
import android.os.Handler;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventConsumer implements Consumer {

    /**
     * Receiver or fixed first argument of the chosen branch; its type depends on kind, for example
     * a BannerViewModel for kind 0, an AtomicReference for kind 6 or a VideoPlayer for the default
     * branch.
     */
    public final Object target;

    // selects the handler that accept forwards to
    public final int kind;

    /**
     * Nothing is checked here, so a kind and a target that do not match are only caught by the
     * cast inside accept.
     */
    public AdEventConsumer(Object target, int kind) {

        this.target = target;

        this.kind = kind;
    }

    @Override
    public void accept(Object p0) {

        // Each branch returns right after its call, so exactly one handler runs per accept call
        // and no case falls through into the next.
        switch (kind) {
            case 0:
                BannerViewModel.l((BannerViewModel) target, (AdResponse) p0);
                return;

            case 1:
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a_2) p0);
                return;

            // Kinds 2 and 3 both hand a Lifecycle.Observer to a lifecycle owner; ViewEventConsumer
            // kinds 2 and 3 call other static methods on these same two classes.
            case 2:
                AndroidXLifecycle.c((AndroidXLifecycle) target, (Lifecycle.Observer) p0);
                return;

            case 3:
                LifecycleAdapter.f((LifecycleAdapter) target, (Lifecycle.Observer) p0);
                return;

            case 4:
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) target, (Handler) p0);
                return;

            case 5:
                // The target here is a DiRegistry, not a DiOMLayer instance; the static method
                // receives the registry together with the plugin that arrives later.
                DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) p0);
                return;

            case 6:
                // The AtomicReference stored as target is passed by reference, so the called
                // method works on the same holder the creator of this consumer keeps.
                SmaatoSdkInAppBidding.a((AtomicReference) target, (String) p0);
                return;

            case 7:
                // The roles are reversed in this branch: target holds the error fixed at
                // construction and the received value is the listener to notify, so one consumer
                // can deliver the same error to each listener it is given.
                final InterstitialRequestError requestError = (InterstitialRequestError) target;

                ((EventListener) p0).onAdFailedToLoad(requestError);
                return;

            // Here target is the interstitial listener and the received value is the ad that
            // closed, the opposite arrangement to kind 7.
            case 8:
                ((EventListener) target).onAdClosed((InterstitialAd) p0);
                return;

            case 9:
                EventListenerNotifications.b((EventListenerNotifications) target, (EventListener) p0);
                return;

            case 10:
                NativeAdRendererImpl.c((NativeAdRendererImpl) target, (RichMediaAdContentView) p0);
                return;

            case 11:
                NativeAdViewModel.g((NativeAdViewModel) target, (Throwable) p0);
                return;

            case 12:
                RewardedAdEventListenerNotifications.g((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) p0);
                return;

            // Same shape as kind 8, but for the rewarded listener and ad types; that EventListener
            // shares its simple name with the imported interstitial one, hence the fully qualified
            // cast.
            case 13:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClosed((RewardedInterstitialAd) p0);
                return;

            case 14:
                // The Rect stored as target is given as a fixed first argument, with the received
                // callback as the second.
                MraidInteractor.m((Rect) target, (MraidInteractor.Callback) p0);
                return;

            case 15:
                MraidPresenterImpl.g((MraidPresenterImpl) target, (Whatever) p0);
                return;

            // Goes from the inner presenter object stored as target to its enclosing
            // MraidPresenterImpl and asks that object's orientationManager to restore the original
            // orientation, using the Context of the received content view.
            case 16:
                ((MraidPresenterImpl$a) target).this$0.orientationManager.restoreOriginalOrientation(((RichMediaAdContentView) p0).getContext());
                return;

            case 17:
                // The StringBuilder target is handed over as the same object, so the static call
                // works on the builder held by whoever created this consumer.
                RichMediaHtmlUtils.b((StringBuilder) target, (Integer) p0);
                return;

            case 18:
                RichMediaAdContentView.g((RichMediaAdContentView) target, (Whatever) p0);
                return;

            // Kinds 19 to 28 each write the received value into one property of the VAST model
            // builder held as target; the builder is changed in place and nothing is returned.
            case 19:
                ((AdParameters.Builder) target).setXmlEncoded((Boolean) p0);
                return;

            case 20:
                ((Ad.Builder) target).setAdType((String) p0);
                return;

            case 21:
                ((AdSystem.Builder) target).setServerName((String) p0);
                return;

            case 22:
                ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) p0);
                return;

            case 23:
                ((Creative.Builder) target).setSequence((Integer) p0);
                return;

            case 24:
                ((Icon.Builder) target).setXPosition((String) p0);
                return;

            case 25:
                ((InLine.Builder) target).setAdTitle((String) p0);
                return;

            case 26:
                ((Tracking.Builder) target).setOffset((String) p0);
                return;

            case 27:
                ((UniversalAdId.Builder) target).setIdRegistry((String) p0);
                return;

            case 28:
                ((VastTree.Builder) target).setVersion((String) p0);
                return;

            // Every kind outside 0 to 28 ends up here, so a mistyped kind shows up as a
            // ClassCastException on VideoPlayer rather than being ignored.
            default:
                // Duration and volume are read from the player at the moment accept runs, not when
                // the consumer was created.
                final VideoPlayer videoPlayer = (VideoPlayer) target;

                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) p0).f(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
        }
    }
}
