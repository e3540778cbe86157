/*
 * Runnable, posted on the request queue's thread when the tracker is built, that runs
 * RequestLoader.load with the queue's context; any exception from loading is caught and dropped
 * there.
 */
package analytics;

public final class SessionStartTask implements Runnable {
    public final RequestQueue queue;

    public SessionStartTask(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            new RequestLoader(queue.context).load();
        } catch (RuntimeException runexc) {
            int status = RequestQueue.status;
        } catch (Exception e) {
            int status = RequestQueue.status;
        }
    }
}
