/*
 * Routes one received value to one of 28 handlers chosen by the kind fixed at construction,
 * casting the stored target and the value to the types that branch expects. Most branches pass
 * both to a static SDK method, or set one property on a VAST model builder held as target. Kinds
 * 25 and 26 do their work inline: kind 25 reads the touch position from a MotionEvent, and kind 26
 * reports a destroyed surface only when one exists. Kinds 0 to 26 have explicit cases, and every
 * other value goes to the animation branch.
 */
package app.ui.bindings;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import app.ui.touch.TouchPositionConsumer;

public final class ViewEventConsumer implements Consumer {

    /**
     * Receiver or fixed argument of the chosen branch; for kind 25 it is a MotionEvent, for kind
     * 26 a SurfaceHolder and for the default branch an AnimationHelper.
     */
    public final Object target;

    // selects the handler that accept forwards to
    public final int kind;

    /**
     * No type check is made here; a mismatch between kind and target shows only as a
     * ClassCastException inside accept.
     */
    public ViewEventConsumer(Object target, int kind) {

        this.target = target;

        this.kind = kind;
    }

    @Override
    public void accept(Object p0) {

        switch (kind) {
            // The banner listener is stored as target, and the banner whose time to live ran out
            // arrives as the value.
            case 0:
                ((BannerView.EventListener) target).onAdTTLExpired((BannerView) p0);
                return;

            // Kinds 1 to 4 each hand a Lifecycle.Observer to a different lifecycle owner;
            // AndroidXLifecycle and LifecycleAdapter are called through other static methods here
            // than in AdEventConsumer kinds 2 and 3.
            case 1:
                ActivityLifecycle.a((ActivityLifecycle) target, (Lifecycle.Observer) p0);
                return;

            case 2:
                AndroidXLifecycle.f((AndroidXLifecycle) target, (Lifecycle.Observer) p0);
                return;

            case 3:
                LifecycleAdapter.a((LifecycleAdapter) target, (Lifecycle.Observer) p0);
                return;

            case 4:
                ViewLifecycle.a((ViewLifecycle) target, (Lifecycle.Observer) p0);
                return;

            // The View is fixed as target, and the ViewabilityTracker arrives later as the value.
            case 5:
                OMTrackingRemoteSource.b((View) target, (ViewabilityTracker) p0);
                return;

            // A Consumer is stored as target and paired with the Throwable received later.
            case 6:
                SmaatoSdkRepository.c((Consumer) target, (Throwable) p0);
                return;

            case 7:
                ViewVisibilityObserver.b((ViewVisibilityObserver) target, (View) p0);
                return;
            // Makes the same listener call as AdEventConsumer kind 8 with the roles swapped: the
            // closed ad is stored, and each listener received is told about it.
            case 8:
                InterstitialAd outer = (InterstitialAd) target;

                ((EventListener) p0).onAdClosed(outer);
                return;

            case 9:
                InterstitialAdActivity.a((InterstitialAdActivity) target, (Boolean) p0);
                return;

            case 10:
                InterstitialAdBaseViewModel.g((InterstitialAdBaseViewModel) target, (Throwable) p0);
                return;

            case 11:
                NativeAdViewModel.h((NativeAdViewModel) target, (AdResponse) p0);
                return;

            // Kinds 12 and 13 both give a fixed value, a Rect or the exposure properties, to a
            // static MraidInteractor method together with the received callback.
            case 12:
                MraidInteractor.g((Rect) target, (MraidInteractor.Callback) p0);
                return;

            case 13:
                MraidInteractor.w((MraidExposureProperties) target, (MraidInteractor.Callback) p0);
                return;

            case 14:
                MraidPresenterImpl.e((MraidPresenterImpl) target, (RichMediaAdContentView) p0);
                return;

            // The StringBuilder target is passed by reference, so the static call works on the
            // builder held by whoever created this consumer.
            case 15:
                RichMediaHtmlUtils.c((StringBuilder) target, (Boolean) p0);
                return;

            // Kinds 16 to 24 each write the received value into one property of the VAST builder
            // held as target, changing it in place.
            case 16:
                ((Ad.Builder) target).setId((String) p0);
                return;

            case 17:
                ((Advertiser.Builder) target).setName((String) p0);
                return;

            case 18:
                ((Creative.Builder) target).setApiFramework((String) p0);
                return;

            case 19:
                ((Extension.Builder) target).setType((String) p0);
                return;

            case 20:
                ((Icon.Builder) target).setOffset((String) p0);
                return;

            case 21:
                ((JavaScriptResource.Builder) target).setBrowserOptional((String) p0);
                return;

            case 22:
                ((Linear.Builder) target).setSkipOffset((String) p0);
                return;

            case 23:
                ((StaticResource.Builder) target).setCreativeType((StaticResource.CreativeType) p0);
                return;

            case 24:
                ((UniversalAdId.Builder) target).setValue((String) p0);
                return;
            case 25:
                // passes the touch position on, if a listener is set
                MotionEvent motionEvent = (MotionEvent) target;
                com.smaato.sdk.video.vast.vastplayer.b_2 player = (com.smaato.sdk.video.vast.vastplayer.b_2) p0;

                // The coordinates are copied out of the event now, so the consumer built below
                // carries plain floats and does not depend on the MotionEvent afterwards.
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                // A TouchPositionConsumer is created on every call, before onNotNull decides
                // whether it is used.
                Objects.onNotNull(
                        player.e,
                        new TouchPositionConsumer(x, y)
                );
                return;
            case 26:
                final SurfaceHolder surfaceHolder = (SurfaceHolder) target;
                final VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener) p0;

                // getSurface can return null when no surface exists; the listener is then not
                // called, so it never receives a null Surface.
                Surface surface = surfaceHolder.getSurface();
                if (surface != null) {
                    listener.onSurfaceDestroyed(surface);
                }
                return;

            // Every kind outside 0 to 26 reaches this branch, so target must be an AnimationHelper
            // and the value a VastElementView.
            default:
                ((AnimationHelper) target).hideWithAnim((VastElementView) p0);
        }
    }
}
