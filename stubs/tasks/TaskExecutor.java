// Stand-in for the background worker that app.deferred.DeferredRunner hands its flush tasks to: a
// renamed class of an SDK's internals that no registry serves under this name. It runs the tasks
// one after another on one daemon thread.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TaskExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Callable<?> task) {
        worker.submit(task);
    }
}
