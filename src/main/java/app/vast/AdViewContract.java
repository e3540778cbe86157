/*
 * Lists what the VAST ad view exposes to its host: listener hooks that accept null, the learn-more
 * text, the skip delay in seconds, the backing FrameLayout and the ad model to render.
 */
package app.vast;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.controls.SkipOptionUpdateListener;
import app.vastmodel.VastAdModel;

public interface AdViewContract {

    void setListener(@Nullable PlayerListener playerListener);

    void setCloseListener(@Nullable CloseListener closeListener);

    void setOnSkipOptionUpdateListener(@Nullable SkipOptionUpdateListener skipOptionUpdateListener);

    void setLearnMoreTitle(@NonNull String title);

    void setSkipAfter(int skipAfterSeconds);

    FrameLayout getView();

    void setAdModel(@Nullable VastAdModel adModel);
}
