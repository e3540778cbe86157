package bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mraid.MraidRenderer;

/**
 * The bridge between a rich-media renderer and its creative: it keeps the state last sent, and
 * whether that state came from a reset.
 */
public final class MraidController {
    @Nullable
    public final Listener listener;
    @Nullable
    public MraidRenderer.State state;
    public boolean stateReset;

    public MraidController(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void updateState(@NonNull MraidRenderer.State state, boolean reset) {
        this.state = state;
        this.stateReset = reset;
    }

    /** Told of the creative's requests. */
    public interface Listener {
    }
}
