// Stand-in for Smaato's com.smaato.sdk.core.network.f_2 (no registry serves the Smaato SDK), a
// renamed network call): runs the request and gives its response.
package com.smaato.sdk.core.network;

import java.io.Closeable;
import java.io.IOException;

public interface f_2 {
    Closeable call() throws IOException;
}
