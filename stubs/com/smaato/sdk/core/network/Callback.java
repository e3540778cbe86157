// Stand-in for Smaato's com.smaato.sdk.core.network.Callback (no registry serves the Smaato SDK):
// told the outcome of a network call.
package com.smaato.sdk.core.network;

import java.io.Closeable;
import java.io.IOException;

public interface Callback {
    void onResponse(f_2 call, Closeable response);

    void onFailure(f_2 call, IOException error);
}
