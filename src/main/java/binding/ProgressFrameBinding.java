/*
 * Holds the views of a progress layout (a root FrameLayout, an inner FrameLayout and a
 * ProgressBar) and exposes the root through ViewBinding.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments come in root, progress bar, container order, unlike the field order.
     */
    public ProgressFrameBinding(@NonNull final FrameLayout root, @NonNull final ProgressBar progressBar, @NonNull final FrameLayout container) {
        this.root = root;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
