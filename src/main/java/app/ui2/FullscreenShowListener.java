package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.Window;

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
        // Clearing flag 8 (FLAG_NOT_FOCUSABLE) lets the dialog take focus once shown, and 1024
        // sets FLAG_FULLSCREEN. 2566 combines the immersive, fullscreen and hide-navigation decor
        // flags.
        window.clearFlags(8);
        window.setFlags(1024, 1024);
        window.getDecorView().setSystemUiVisibility(2566);
    }
}
