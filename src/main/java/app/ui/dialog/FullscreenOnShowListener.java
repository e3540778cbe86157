package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.Window;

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
        window.clearFlags(8);
        // Passing 1024 as both value and mask sets that flag and leaves the others unchanged.
        window.setFlags(1024, 1024);
        window.getDecorView().setSystemUiVisibility(2566);
    }
}
