// Stand-in for Smaato's com.smaato.sdk.core.util.Objects (no registry serves the Smaato SDK): the
// members the app's copied Smaato code calls. Its null helpers work as their names say. No Smaato
// ad loads here.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {
    private Objects() {
    }

    /** Hands value to the consumer unless it is null. */
    public static <T> void onNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public static <T> T requireNonNull(T value) {
        return requireNonNull(value, null);
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
