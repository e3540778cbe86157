// Stand-in for Smaato's com.smaato.sdk.video.fi.CheckedFunction (no registry serves the Smaato
// SDK).
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T input);
}
