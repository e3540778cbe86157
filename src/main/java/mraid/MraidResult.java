/*
 * Result of an MRAID size check: the four-int constructor marks it valid with message "Ok" and
 * stores the geometry, while the message constructor marks it invalid and leaves the ints zero.
 */
package mraid;

import androidx.annotation.Nullable;

public final class MraidResult {
    public final boolean valid;
    @Nullable
    public final String message;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;

    public MraidResult(int width, int height, int offsetX, int offsetY) {
        this.valid = true;
        this.message = "Ok";
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public MraidResult(@Nullable String message) {
        this.valid = false;
        this.message = message;
    }
}
