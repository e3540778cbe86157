package com.norsalix.art;

import android.os.Handler;
import android.os.Looper;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import app.contest.AppServices;
import app.data.store.BoosterCounter;
import com.norsalix.art.database.MyAppDataBase;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A test of the running game starts from a player who has seen the tutorial and has no saved game
 * and default counts. The game keeps its database and counters in static fields, which outlive
 * Robolectric's per-test reset, so they are reset here; Rx's I/O work runs on a thread the test
 * can wait for (drain).
 */
public final class GameState extends ExternalResource {
    public final ExecutorService io = Executors.newSingleThreadExecutor();

    @Override
    protected void before() throws Exception {
        // app.rx.schedulers.Schedulers keeps the io scheduler it first sees: let that be Rx's own.
        Objects.requireNonNull(app.rx.schedulers.Schedulers.IO);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // Room's queries behind its LiveData run there too, so a test can wait for their answers.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { io.execute(runnable); }
            @Override public void postToMainThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
            @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        AppServices counters = AppServices.INSTANCE;
        Arrays.<BoosterCounter>asList(counters.getCoinCounter(), counters.getHintCounter(), counters.getHammerCounter(),
                counters.getShuffleCounter(), counters.getHighestScoreCounter()).forEach(c -> c.setCount(c.getDefaultCount()));
        io.submit(() -> MyAppDataBase.Companion.getInstance().clearAllTables()).get();
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).edit()
                .putBoolean("PREF_KEY_SHOWN_GUIDE", true).commit();
    }

    @Override
    protected void after() {
        Screen.hideWindows();
        try {
            io.submit(() -> MyAppDataBase.Companion.getInstance().clearAllTables()).get();  // no saved game for later tests
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A counter's postValue left queued would be dropped with the looper and keep its LiveData from posting again;
        // a table's LiveData answers a change in two rounds of I/O and main thread.
        for (int i = 0; i < 3; i++) {
            try {
                io.submit(() -> { }).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        ArchTaskExecutor.getInstance().setDelegate(null);
        RxJavaPlugins.reset();
        io.shutdown();
    }

    /** Launches the program and waits for the I/O its start queues, and the I/O that queues in turn. */
    public Screen launch() throws Exception {
        return drain(drain(Screen.launch()));
    }

    /** Lets the I/O work queued so far finish, then the main looper take its results. */
    public Screen drain(Screen screen) throws Exception {
        io.submit(() -> { }).get();
        return screen.settle();
    }
}
