package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Opens an ad's landing page in the device's browser and tells its listener the user left the app,
 * or that the page could not be opened.
 */
public final class LandingPageLauncher {
    @NonNull
    private final Context context;
    @NonNull
    private final Listener listener;

    public LandingPageLauncher(@NonNull Context context, @NonNull Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void open(@NonNull String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            listener.onLeaveApp();
        } catch (ActivityNotFoundException e) {
            listener.onOpenUrlError(url);
        }
    }

    public interface Listener {
        void onLeaveApp();

        void onOpenUrlError(@NonNull String url);
    }
}
