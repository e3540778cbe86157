/*
 * Runnable that advances the tracker's session clock to the current millisecond time.
 */
package analytics;

public final class SessionTickTask implements Runnable {
    public final Tracker session;

    public SessionTickTask(Tracker tracker) {
        this.session = tracker;
    }

    public final void run() {
        int i = Utils.logTag;
        this.session.session.tick(System.currentTimeMillis());
    }
}
