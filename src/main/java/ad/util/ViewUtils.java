package ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import ad.core.AdSize;

/**
 * Small helpers of the ad views: sizes in dp and px, text checks and a bid's win state.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isNullOrEmpty(@Nullable String text) {
        return text == null || text.isEmpty();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The screen's size in dp. */
    @NonNull
    public static AdSize getScreenSize(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(Math.round(metrics.widthPixels / metrics.density), Math.round(metrics.heightPixels / metrics.density));
    }

    /** A full-screen video's end card fills the screen. */
    @NonNull
    public static AdSize getEndCardSize(@NonNull Context context) {
        return getScreenSize(context);
    }

    /** Records on a bid's win data whether it won. */
    public static void updateWinState(@Nullable JSONObject winData, boolean won) {
        if (winData != null) {
            try {
                winData.put("won", won);
            } catch (JSONException e) {
                // A boolean always fits.
            }
        }
    }
}
