/*
 * Touch listener that chooses by kind. Kind 0 fades the EventFragment's reward background. The
 * other kinds pass the touch to static helpers on their target's class and return those helpers'
 * result. target must match the type its kind expects, or the cast throws.
 */
package app.event2;

import kotlin.jvm.internal.Intrinsics;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.y_2;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class TouchHandler implements android.view.View.OnTouchListener{
public final int kind;
    public final Object target;
@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                EventFragment eventFragment = (EventFragment) this.target;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                View background = eventFragment.rewardBg;
                if (background != null) {
                    // The fade to 0 over 500 ms starts only while the background is still visible.
                    // false is returned either way, so the touch is not consumed and the view
                    // still handles it.
                    if (background.getAlpha() > 0.0f) {
                        View fadingBackground = eventFragment.rewardBg;
                        if (fadingBackground != null) {
                            fadingBackground.animate().setDuration(500L).alpha(0.0f);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rewardBg");
                            throw null;
                        }
                    }
                    return false;
                }
                // If rewardBg is null, the touch throws with the name rewardBg.
                Intrinsics.throwUninitializedPropertyAccessException("rewardBg");
                throw null;
            case 1:
                return y_2.c((y_2) target, view, motionEvent);
            default:
                return RichMediaWebView.a((GestureDetector) target, view, motionEvent);
        }
	}

public TouchHandler(Object target, int kind) {
this.kind=kind;
    this.target=target;
}
}
