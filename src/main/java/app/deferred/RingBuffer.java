package app.deferred;

import java.util.ArrayDeque;

/**
 * The tags a pending buffer holds, oldest first; capacity is the room it starts with.
 */
public final class RingBuffer extends ArrayDeque<String> {
    public RingBuffer(int capacity) {
        super(capacity);
    }
}
