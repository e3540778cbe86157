/*
 * Carries the context and bid index that an AdTracker is created with; both are fixed at
 * construction.
 */
package app.melvovia.bid;

import android.content.Context;

import ad.tracking.AdTracker;

public final class RendererFactoryArgs implements AdTracker.Args {
    public final Context context;
    public final int index;
    public RendererFactoryArgs(Context context, int index) {
        this.context = context;
        this.index = index;
    }
}
