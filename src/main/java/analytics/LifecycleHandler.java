/*
 * Serves as a dynamic proxy handler for activity lifecycle callbacks, reacting only to methods
 * named onActivityResumed and onActivityPaused and returning null for every call. Each reaction
 * records the current time and posts a task to the tracker's worker thread handler.
 */
package analytics;

import logging.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class LifecycleHandler implements InvocationHandler {
    public static final int logTag;
    public final Session tracker;

    static {
        logTag = 0;
        String simpleName = LifecycleHandler.class.getSimpleName();
        new Logger(simpleName);
    }

    public LifecycleHandler(Session session) {
        this.tracker = session;
        // Building the handler marks the session active.
        session.active = true;
    }

    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        if ("onActivityResumed".equals(method.getName())) {
            Session session = this.tracker;
            int i = Utils.logTag;
            long currentTimeMillis = System.currentTimeMillis();
            session.getClass();
            // A resume is forwarded only while Tracker.instance.config.initialized is false.
            if (!Tracker.instance.config.initialized) {
                Tracker tracker = session.tracker;
                NavigateClickListener navigateClickListener = new NavigateClickListener(session, currentTimeMillis);
                tracker.workerThread.getHandler().post(navigateClickListener);
            }
        } else if ("onActivityPaused".equals(method.getName())) {
            Session session2 = this.tracker;
            int i2 = Utils.logTag;
            long currentTimeMillis2 = System.currentTimeMillis();
            session2.getClass();
            Tracker tracker2 = session2.tracker;
            // A pause is always forwarded, stamped with the pause time.
            AdLoadQueue adLoadQueue = new AdLoadQueue(session2, currentTimeMillis2);
            tracker2.workerThread.getHandler().post(adLoadQueue);
        }
        return null;
    }
}
