package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

public final class FullscreenOnShowListener implements DialogInterface.OnShowListener {
    public final Window window;
    public final SafeDialogFragment owner;

    public FullscreenOnShowListener(final Window window, final SafeDialogFragment owner) {
        this.window = window;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Runs on every show, so the flags are set again whenever the dialog is shown again.
        Window window = this.window;
        SafeDialogFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(window, "$window");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Make the window focusable again, go fullscreen and hide the system bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Passing FLAG_FULLSCREEN as both value and mask sets that flag and leaves the others
        // unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(2566);
    }
}
