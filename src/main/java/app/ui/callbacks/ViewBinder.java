/*
 * Contract for binding an optional tag, a non-null View and a non-null AdModel to one binder.
 */
package app.ui.callbacks;

import android.view.View;

import ad.model.AdModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewBinder {

    void setTag(@Nullable String tag);

    void bindView(@NonNull View view);

    void bindModel(@NonNull AdModel model);

}
