package analytics;

/**
 * The tracker's current session. Its id is its start time; events carry the id and a sequence
 * number that counts up within the session.
 */
public final class Session {
    /** A session ends after this long without activity. */
    public static final long TIMEOUT_MILLIS = 60_000L;

    public final Tracker tracker;
    public long id;
    public long sequence;
    public boolean active;
    public long lastSeen;

    public Session(Tracker tracker) {
        this.tracker = tracker;
        long now = System.currentTimeMillis();
        this.id = now;
        this.lastSeen = now;
        this.active = true;
    }

    /**
     * Records activity at time now. After more than TIMEOUT_MILLIS without activity a new session
     * starts: its id becomes now and the sequence starts again from 0.
     */
    public synchronized void tick(long now) {
        if (now - lastSeen > TIMEOUT_MILLIS) {
            id = now;
            sequence = 0;
            // A new session sends its start request.
            tracker.workerThread.getHandler().post(new ReferrerFetchTask(now, tracker));
        }
        lastSeen = now;
        active = true;
    }
}
