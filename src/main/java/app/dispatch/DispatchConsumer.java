/*
 * Runs one fixed action on each value it accepts, chosen by the kind given at construction. Each
 * accept call casts the value to the type that kind expects, then either calls a method on it or
 * passes it to a static method. The kind is final, so an instance always does the same thing. A
 * value of the wrong type for its kind fails with ClassCastException. Kinds 0 to 20 have their own
 * branches, and every other int, negative ones included, reaches the default branch, which treats
 * the value as a VastElementPresenter.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class DispatchConsumer implements Consumer {

    /**
     * Selects the branch in accept and stays the same for the life of the instance.
     */
    public final int kind;

    public DispatchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                com.smaato.sdk.core.browser.a_2 holder = (com.smaato.sdk.core.browser.a_2) value;
                // The holder's b field must be set, or the next two calls throw
                // NullPointerException.
                BrowserModel model = holder.b;
                // Both calls go to the same d object, first stopSync and then forceCookieSync.
                model.d.stopSync();
                model.d.forceCookieSync();
                break;
            }
            case 1:
                DiDataCollectorLayer.h((com.smaato.sdk.core.di.DiRegistry) value);
                break;
            case 2:
                ((java.lang.Runnable) value).run();
                break;
            case 3:
                ((com.smaato.sdk.core.openmeasurement.ViewabilityTracker) value).trackLoaded();
                break;
            case 4:
                SmaatoSdkRepository.n((com.smaato.sdk.core.util.fi.Consumer) value);
                break;
            case 5:
                RichMediaLightModuleInterface.b((com.smaato.sdk.core.di.DiRegistry) value);
                break;
            case 6:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                break;
            case 7:
                ((MraidInteractor.Callback) value).processRestoreOriginalOrientation();
                break;
            case 8:
                MraidInteractor.r((MraidInteractor.Callback) value);
                break;
            case 9:
                ((com.smaato.sdk.core.util.fi.Consumer) value).accept(com.smaato.sdk.core.util.Whatever.INSTANCE);
                break;
            case 10:
                ((OrientationChangeWatcher.Listener) value).onOrientationChange();
                break;
            case 11: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int code = RichMediaWebView$c.b;
                // Reports the violation with a fixed reason name and an empty second argument,
                // whatever the callback's state.
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                break;
            }
            case 12: {
                com.smaato.sdk.core.di.DiRegistry registry = (com.smaato.sdk.core.di.DiRegistry) value;
                VideoModuleInterface.y(registry);
                break;
            }
            case 13: {
                com.smaato.sdk.core.di.DiRegistry registry = (com.smaato.sdk.core.di.DiRegistry) value;
                VideoModuleInterface.H(registry);
                break;
            }
            case 14: {
                java.lang.Runnable runnable = (java.lang.Runnable) value;
                runnable.run();
                break;
            }
            case 15: {
                VastVideoPlayer.EventListener listener = (VastVideoPlayer.EventListener) value;
                listener.onCompanionShown();
                break;
            }
            case 16: {
                VastVideoPlayer.EventListener listener = (VastVideoPlayer.EventListener) value;
                listener.onAdClick();
                break;
            }
            case 17: {
                VastVideoPlayer.EventListener listener = (VastVideoPlayer.EventListener) value;
                listener.onResumed();
                break;
            }
            // Kinds 18 and 19 take the same value type but call different methods on it, so the
            // two must not be swapped.
            case 18: {
                com.smaato.sdk.video.vast.vastplayer.b_2.a_2 item = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) value;
                item.a();
                break;
            }
            case 19: {
                com.smaato.sdk.video.vast.vastplayer.b_2.a_2 item = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) value;
                item.g();
                break;
            }
            case 20: {
                com.smaato.sdk.video.vast.vastplayer.b_2 component = (com.smaato.sdk.video.vast.vastplayer.b_2) value;
                component.g.clear();
                break;
            }
            // Reached by any kind not matched above, including values above 20 and below 0, so a
            // mistyped kind turns into a configuration-change call rather than an error.
            default: {
                VastElementPresenter presenter = (VastElementPresenter) value;
                presenter.onConfigurationChanged();
                break;
            }
        }
    }
}
