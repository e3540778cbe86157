// Stand-in for Smaato's com.smaato.sdk.core.log.Logger (no registry serves the Smaato SDK): the
// members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.log;

public interface Logger {
    void debug(LogDomain domain, String message, Object... args);
}
