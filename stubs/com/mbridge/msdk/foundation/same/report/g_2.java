// Stand-in for com.mbridge.msdk.foundation.same.report.g_2, a renamed report record of the
// Mintegral SDK (no registry serves it), with the builder that the game's helper
// (android.support.v4.media.ActivityInfoSource.buildReport) calls: a report named by its key.
package com.mbridge.msdk.foundation.same.report;

public class g_2 {
    public final String key;

    g_2(String key) {
        this.key = key;
    }

    public static class a_2 {
        private final String key;

        public a_2(String key) {
            this.key = key;
        }

        /** The report with this builder's key. */
        public g_2 a() {
            return new g_2(key);
        }
    }
}
