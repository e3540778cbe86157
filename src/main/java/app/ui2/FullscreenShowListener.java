/*
 * Show hook that makes a dialog's window fullscreen as soon as the dialog appears. The window and
 * the owning fragment are captured at construction and applied in onShow.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

public final class FullscreenShowListener implements DialogInterface.OnShowListener
{
    public final Window window;
    public final SafeDialogFragment owner;
    
    public FullscreenShowListener(final Window window, final SafeDialogFragment owner) {
        this.window = window;
        this.owner = owner;
    }
    
    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final Window window = this.window;
        final SafeDialogFragment safeDialogFragment = this.owner;
        final int default_style = SafeDialogFragment.defaultStyle;
        Intrinsics.checkNotNullParameter(window, "$window");
        Intrinsics.checkNotNullParameter(safeDialogFragment, "this$0");
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog take focus once shown. 2566 combines the
        // immersive, fullscreen and hide-navigation decor flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Mask and value are both FLAG_FULLSCREEN, so only that bit is set and the other window
        // flags are kept.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(2566);
    }
}
