package app.vast.player;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The screen a rich-media renderer lays its ad out on.
 */
public final class RendererSettings {
    public final int screenWidth;
    public final int screenHeight;
    public final float density;

    private RendererSettings(@NonNull DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /** Null when the context has no display to read. */
    @Nullable
    public static RendererSettings fromContext(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics == null ? null : new RendererSettings(metrics);
    }
}
