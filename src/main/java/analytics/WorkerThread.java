package analytics;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread with a looper; tasks reach it through getHandler().
 */
public final class WorkerThread extends HandlerThread {
    private Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    /**
     * The handler of this thread's looper. The thread must have been started; the call waits until
     * its looper is ready.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}
