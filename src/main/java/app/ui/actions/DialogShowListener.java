/*
 * On-show hook for a dialog, chosen by kind. Kind 0 turns a dialog window fullscreen once it
 * appears. Any other kind passes the show on to a rich media ad's expand callbacks. Both target
 * and owner are untyped and are cast per kind, so each kind needs objects of the matching types.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView$b;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Kind 0 is the window case; every other value is treated as the rich media expand case.
     */
    public final int kind;
    public final Object target;
    public final Object owner;
    
    public DialogShowListener(Object target, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface content) {
        switch (this.kind) {
            case 0: {
                final Window window = (Window)this.target;
                final BaseDialogFragment dialogFragment = (BaseDialogFragment)this.owner;
                Intrinsics.checkNotNullParameter(window, "$window");
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Clearing FLAG_NOT_FOCUSABLE lets the shown dialog take focus.
                window.clearFlags(BaseDialogFragment.DEFAULT_FLAGS);
                // Mask and value are both FLAG_FULLSCREEN, so only that bit changes and the other
                // window flags stay as they are.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Uses the same decor visibility value that FullscreenShowListener applies.
                window.getDecorView().setSystemUiVisibility(2566);
                return;
            }
            default: {
                final com.smaato.sdk.richmedia.widget.c_2.a_2 expandListener = (com.smaato.sdk.richmedia.widget.c_2.a_2)this.target;
                ((ClosableView)this.owner).getCloseButton();
                final RichMediaAdContentView$b contentCallback = (RichMediaAdContentView$b)expandListener;
                // The presenter is told the ad was expanded before the view callback reports the
                // expansion, both on the same content view.
                contentCallback.this$0.mraidPresenter.onWasExpanded();
                contentCallback.this$0.richMediaViewCallback.onAdExpanded(contentCallback.this$0);
            }
        }
    }
}
