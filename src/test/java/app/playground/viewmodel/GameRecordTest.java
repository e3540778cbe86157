/*
 * Checks that saved games round-trip. The first test plays a real move through touch events, backs
 * out, relaunches and continues, then compares board, score and stage. The second saves records
 * through PlaygroundViewModel.saveGame and reads them back with NormalRecordLoader on the rule's
 * io executor. Saves run as child jobs of the view model's scope, which awaitSaves waits on;
 * waitForIo uses the GameState rule's drain so that screen work finishes before values are read.
 */
package app.playground.viewmodel;

import static com.norsalix.art.model.BoardRulesTest.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.model.GameRecord;
import com.norsalix.art.model.GameType;
import com.norsalix.art.model.PlaygroundDataList;
import com.norsalix.art.view.PlaygroundView;
import io.reactivex.Single;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Saved games: PlaygroundViewModel writes GameRecordInfo rows to Room and NormalRecordLoader reads
 * the one Continue brings back. MyAppDataBase.instance outlives Robolectric's per-test reset, so
 * each test empties its tables; Rx's io scheduler runs on an executor the test waits for.
 */
@RunWith(GameTestRunner.class)
public class GameRecordTest {
    /**
     * Supplies launch, drain and the io executor to both tests.
     */
    @Rule
    public final GameState game = new GameState();

    @Test
    public void continueAfterARestartShowsTheSavedBoardScoreAndStage() throws Exception {
        Screen screen = game.launch();
        // Continue stays hidden while no game is saved.
        assertEquals(View.GONE, screen.view(R.id.btn_continue).getVisibility());
        screen.click(R.id.btn_new_game);
        waitForIo(screen);
        PlaygroundViewModel played = model(screen);
        // The hint is a matching pair, so tapping both cells clears them and the score rises above
        // 0.
        Pair<Integer, Integer> pair = played.playgroundData.getValue().getHint();
        tap(screen, pair.getFirst());
        tap(screen, pair.getSecond());
        String board = cells(played.playgroundData.getValue());
        int score = played.getScore().getValue();
        assertTrue(score > 0);
        // Backing out saves the game, and awaitSaves lets that save finish before the relaunch so
        // the second screen finds the row.
        screen.click(R.id.btn_back);
        awaitSaves(played);

        Screen again = game.launch();
        assertEquals(View.VISIBLE, again.view(R.id.btn_continue).getVisibility());
        again.click(R.id.btn_continue);
        waitForIo(again);
        PlaygroundViewModel continued = model(again);
        // A new activity gets a new view model, so the values below must come from the database,
        // not from memory.
        assertNotSame(played, continued);
        assertEquals(board, cells(continued.playgroundData.getValue()));
        assertEquals(score, (int) continued.getScore().getValue());
        assertEquals(1, (int) continued.getStage().getValue());
        assertTrue(again.texts().toString(), again.texts().contains("tv_score: " + score));
        assertTrue(again.texts().contains("tv_stage: Stage 1"));
    }

    @Test
    public void theNewestUnfinishedNormalGameIsTheOneContinued() throws Exception {
        PlaygroundViewModel vm = new PlaygroundViewModel(RuntimeEnvironment.getApplication());
        GameRecord fresh = load(vm);
        // With nothing saved, the loader returns a new game: stage 1, score 0, 4 added lines left
        // and 27 cells.
        assertEquals(Arrays.asList(1, 0, 4, 27),   // nothing saved: a new game
                Arrays.asList(fresh.getStage(), fresh.getScore(), fresh.getAddLineRemain(), fresh.getGameData().getSize()));

        // Clearing the hinted pair, adding a line and asking for a hint give the board a list and
        // a hint position that a fresh board lacks.
        PlaygroundDataList board = PlaygroundDataList.Companion.getData(RuntimeEnvironment.getApplication(), 3);
        Pair<Integer, Integer> pair = board.getHint();
        board.selectItem(pair.getFirst());
        board.selectItem(pair.getSecond());
        board.add();
        board.hint();
        save(vm, board, 3, 450, 2, GameType.NORMAL);
        // This daily-challenge save is newer, yet the load below returns stage 3, score 450 and 2
        // lines from the normal save.
        save(vm, board.copy(), 1, 999, 4, GameType.DAILY_CHALLENGES);   // not a normal game
        GameRecord saved = load(vm);
        assertEquals(board.getList(), saved.getGameData().getList());
        assertEquals(board.getHintPosition(), saved.getGameData().getHintPosition());
        assertEquals(Arrays.asList(2, 3, 450, 2),
                Arrays.asList(saved.getGameData().getLevel(), saved.getStage(), saved.getScore(), saved.getAddLineRemain()));

        // A second normal save with 470 is newer than the one with 450, so it is the one loaded.
        save(vm, board, 3, 470, 1, GameType.NORMAL);
        assertEquals(470, load(vm).getScore());
    }

    private void waitForIo(Screen screen) throws Exception {
        // Drains the screen, then drains again with what the first pass returned, so work queued
        // during the first pass also runs.
        game.drain(game.drain(screen));
    }

    private GameRecord load(PlaygroundViewModel vm) throws Exception {
        // The 10-second bound turns a hung load into a failure instead of a stalled test.
        return game.io.submit(() -> Single.create(new NormalRecordLoader(vm)).blockingGet()).get(10, TimeUnit.SECONDS);
    }

    private static void save(PlaygroundViewModel vm, PlaygroundDataList board, int stage, int score, int addLines,
            GameType type) throws Exception {
        vm.playgroundData.setValue(board);
        vm.getStage().setValue(stage);
        vm.getScore().setValue(score);
        vm.addLineRemain.setValue(addLines);
        vm.setGameType(type);
        vm.saveGame(false);
        awaitSaves(vm);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // the next save is a second newer
    }

    /** Waits for the saves PlaygroundViewModel runs in its scope on Dispatchers.IO. */
    public static void awaitSaves(PlaygroundViewModel vm) throws Exception {
        // The scope's Job is read from the coroutine context; each child job is one save that is
        // still running.
        Job scope = (Job) ViewModelKt.getViewModelScope(vm).getCoroutineContext().get(Job.Key);
        // The children are copied into a list first, so the loop does not read the live sequence
        // while jobs finish.
        for (Job save : SequencesKt.toList(scope.getChildren())) {
            CountDownLatch done = new CountDownLatch(1);
            // invokeOnCompletion runs at once for a job that has already finished, so the latch
            // cannot miss a fast save.
            save.invokeOnCompletion(cause -> {
                done.countDown();
                return Unit.INSTANCE;
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    public static PlaygroundViewModel model(Screen screen) {
        // The provider is scoped to the activity, so it returns the same view model the screen
        // already uses.
        return new ViewModelProvider((FragmentActivity) screen.activity,
                new PlaygroundViewModelFactory(RuntimeEnvironment.getApplication())).get(PlaygroundViewModel.class);
    }

    /** A player's tap on a cell of the board. */
    public static void tap(Screen screen, int position) {
        PlaygroundView view = (PlaygroundView) screen.view(R.id.playground_view);
        // The board has 9 columns of square cells getItemWidth wide, and the tap lands at a cell's
        // centre. For example, position 20 is column 2, row 2, giving (2.5w, 2.5w).
        float x = (position % 9 + 0.5f) * view.getItemWidth();
        float y = (position / 9 + 0.5f) * view.getItemWidth();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap, and settle lets the screen
        // process it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        screen.settle();
    }
}
