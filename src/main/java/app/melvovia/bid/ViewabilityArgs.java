/*
 * Carries the context and bid index passed to a ViewabilityTracker; both fields are final and set
 * only at construction.
 */
package app.melvovia.bid;

import android.content.Context;

import ad.viewability.ViewabilityTracker;

public final class ViewabilityArgs implements ViewabilityTracker.Args {
    public final Context context;
    public final int index;
    public ViewabilityArgs(Context context, int index) {
        this.context = context;
        this.index = index;
    }
}
