package ad.viewability;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Measures how much of one bid's ad is on screen; the measurement partner is not part of this
 * build, so it holds its context and arguments only.
 */
public final class ViewabilityTracker {
    @NonNull
    public final Context context;
    @NonNull
    public final Args args;

    public ViewabilityTracker(@NonNull Context context, @NonNull Args args) {
        this.context = context;
        this.args = args;
    }

    /** What a tracker is made for. */
    public interface Args {
    }
}
