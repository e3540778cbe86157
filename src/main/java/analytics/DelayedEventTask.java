/*
 * Runnable that replays a held event through the given tracker's enqueueEvent, used when an event
 * arrived before the tracker was ready.
 */
package analytics;

public final class DelayedEventTask implements Runnable {
    public final Tracker tracker;
    public final EventPayload.RawEvent event;

    public DelayedEventTask(EventPayload.RawEvent event, Tracker tracker) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run() {
        tracker.enqueueEvent(event);
    }
}
