package common;

import androidx.annotation.NonNull;

/**
 * An error of the ad pipeline: a code (1002 no ad, 1003 network, 1007 unreadable response, 1009
 * rendering, 1011 expired) and its message.
 */
public final class AdError {
    public final int code;
    @NonNull
    public final String message;

    public AdError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
