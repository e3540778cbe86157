// Stand-in for Smaato's com.smaato.sdk.video.fi.NonNullConsumer (no registry serves the Smaato
// SDK).
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
