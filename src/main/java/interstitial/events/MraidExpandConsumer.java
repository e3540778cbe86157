/*
 * Holds one of two captured call setups, and the constructor used decides which. Kind 0 passes the
 * owner, the token, the payload string and the accepted EventListener to
 * EventListenerNotifications.n. Kind 1 takes the accepted RichMediaAdContentView and applies the
 * captured orientation properties through the presenter's orientation manager, using the view's
 * context. It then passes the presenter's expand callback and a BoundConsumer, built from the
 * presenter, the token and the fixed value 5, to Objects.onNotNull.
 */
package interstitial.events;

import android.content.Context;
import android.view.View;

import app.callback.BoundConsumer;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidExpandConsumer implements Consumer {

    public final int kind;
    /**
     * Its type depends on the kind, so accept casts it back to what the matching constructor
     * stored.
     */
    public final Object owner;
    public final String token;
    public final Object payload;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                EventListenerNotifications notifications = (EventListenerNotifications) owner;
                String tokenValue = token;
                String payloadValue = (String) payload;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.n(notifications, tokenValue, payloadValue, listener);
                break;
            }
            default: {
                MraidInteractor.Callback callback = (MraidPresenterImpl$a) owner;
                MraidOrientationProperties properties = (MraidOrientationProperties) payload;
                String str = token;
                RichMediaAdContentView contentView = (RichMediaAdContentView) value;
                MraidPresenterImpl$a callback2 = (MraidPresenterImpl$a) callback;
                MraidOrientationProperties props = properties;
                String finalStr = str;
                // The content view is used only to get a Context.
                View view = (View) contentView;
                Context context = view.getContext();
                // Orientation is applied before the expand callback is reached.
                callback2.this$0.orientationManager.applyOrientationProperties(context, props);
                Consumer consumer = new BoundConsumer(callback2, finalStr, 5);
                Objects.onNotNull(callback2.this$0.expandCallback, consumer);
                break;
            }
        }
    }

    /**
     * Sets kind 0. The payload must be a String, because kind 0 casts it back to one.
     */
    public MraidExpandConsumer(EventListenerNotifications owner, String token, String payload) {
        this.kind = 0;
        this.owner = owner;
        this.token = token;
        this.payload = payload;
    }

    /**
     * Sets kind 1. The argument order differs from the other constructor: payload comes before
     * token.
     */
    public MraidExpandConsumer(MraidPresenterImpl$a owner, MraidOrientationProperties payload, String token) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.token = token;
    }
}
