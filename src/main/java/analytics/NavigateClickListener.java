package analytics;

/**
 * Runs on the tracker's worker when an activity resumes: the session is in use again from the
 * time given (after a long pause that starts a new session).
 */
public final class NavigateClickListener implements Runnable {
    public final Session session;
    public final long time;

    public NavigateClickListener(Session session, long time) {
        this.session = session;
        this.time = time;
    }

    @Override
    public void run() {
        session.tick(time);
    }
}
