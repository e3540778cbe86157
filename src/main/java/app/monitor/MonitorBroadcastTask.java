/*
 * Wraps a message in a pmMonitor.broadcast call and, when run, passes that script to the monitor's
 * evaluateJavascript. The script's result is discarded through BroadcastResultCallback.
 */
package app.monitor;

import com.pubmatic.sdk.monitor.f_2;

public final class MonitorBroadcastTask implements Runnable {
    public final f_2 monitor;
    public final String message;

    public MonitorBroadcastTask(f_2 monitor, String message) {
        this.monitor = monitor;
        this.message = message;
    }

    @Override
    public void run() {
        // The message is placed between single quotes as given. For example, hello becomes
        // pmMonitor.broadcast('hello').
        String jsBroadcast = String.format("pmMonitor.broadcast('%s')", message);
        monitor.evaluateJavascript(jsBroadcast, new BroadcastResultCallback());
    }
}
