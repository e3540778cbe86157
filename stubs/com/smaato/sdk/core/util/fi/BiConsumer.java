// Stand-in for Smaato's com.smaato.sdk.core.util.fi.BiConsumer (no registry serves the Smaato SDK):
// the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
