package analytics;

/**
 * Runs on the tracker's worker when an activity pauses: the session was last in use at the time
 * given and is idle from then on.
 */
public final class AdLoadQueue implements Runnable {
    public final Session session;
    public final long time;

    public AdLoadQueue(Session session, long time) {
        this.session = session;
        this.time = time;
    }

    @Override
    public void run() {
        synchronized (session) {
            session.lastSeen = time;
            session.active = false;
        }
    }
}
