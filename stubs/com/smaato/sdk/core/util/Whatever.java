// Stand-in for Smaato's com.smaato.sdk.core.util.Whatever (no registry serves the Smaato SDK): the
// members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.util;

public final class Whatever {
    /** The one value, passed where a result carries nothing. */
    public static final Whatever INSTANCE = new Whatever();
}
