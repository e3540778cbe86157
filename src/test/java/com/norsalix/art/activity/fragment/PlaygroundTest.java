/*
 * Plays whole games through the home screen under Robolectric. Each test either starts a new game
 * from the home screen or stores a saved record and continues it, then taps cells through
 * Screen.tapCell and clicks the tool buttons. Results are read back from the PlaygroundFragment
 * shown in R.id.content, both as its view model's board rendered by BoardRulesTest.cells and as
 * the text of its counters. Repository reads and writes go through the GameState rule's io
 * executor, and drain settles a screen after each navigation. The game saves in the background, so
 * checks on stored records poll through awaitRecord.
 */
package com.norsalix.art.activity.fragment;

import static com.norsalix.art.model.BoardRulesTest.board;
import static com.norsalix.art.model.BoardRulesTest.cells;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.widget.TextView;
import androidx.fragment.app.*;
import app.contest.AppServices;
import app.ui2.*;
import com.board.free.number.match.puzzle.game.R;
import com.google.gson.Gson;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.*;
import contest.ContestRepository;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** A game played from the home screen (PlaygroundFragment): new game and continue, matches, tools, stage end, game over. */
@RunWith(GameTestRunner.class)
public class PlaygroundTest {
    /**
     * Supplies the io executor that every repository call here runs on, and the drain that settles
     * a screen after navigation.
     */
    @Rule
    public final GameState game = new GameState();

    @Before
    public void setUp() {
        // Stamps the reward record date with the current time before each test. commit writes
        // synchronously, so the value is stored before any screen launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefRewardRecordDate", System.currentTimeMillis()).commit();
    }

    @Test
    public void newGameStartsStageOneAndContinueShowsItAgain() throws Exception {
        Screen s = home();
        // No record is stored yet, so the home screen hides Continue.
        assertFalse(s.view(R.id.btn_continue).isShown());
        newGame(s);
        assertEquals("Stage 1", text(s, R.id.tv_stage));
        // Plays the pair the new board reports as its hint, so the board and score that must
        // survive leaving differ from those of a freshly built stage.
        tap(s, data(s).getHint().getFirst(), data(s).getHint().getSecond());
        String board = cells(data(s)), score = text(s, R.id.tv_score);
        s.click(R.id.btn_back);
        assertTrue(content(s) instanceof MainFragment);
        // The record holds the board as Gson JSON in gameData. Each stored record is decoded and
        // compared cell by cell until one matches the captured board.
        awaitRecord(r -> board.equals(cells(new Gson().fromJson(r.gameData, PlaygroundDataList.class)))); // saved on leaving
        // Once the record exists, the drained home screen shows Continue.
        assertTrue(drain(s).view(R.id.btn_continue).isShown());
        drain(s.click(R.id.btn_continue));
        assertEquals(board, cells(data(s)));
        assertEquals(score, text(s, R.id.tv_score));
        assertEquals("Stage 1", text(s, R.id.tv_stage));
    }

    @Test
    public void matchingPairsGoWithSoundsAndScoreAndAnEmptyLineGoesWithItsBonus() throws Exception {
        // Stage 4, score 0, four add lines. The first line holds only the 3 at index 7 and the 7
        // at index 8, and the second line runs from index 9.
        Screen s = continued(4, 0, 4, ".......37 121455892");
        tap(s, 9, 10); // neither equal nor summing to 10
        assertEquals(".......37121455892", cells(data(s)));
        tap(s, 13, 14); // side by side: 3 at stage 4
        assertEquals(".......371214..892", cells(data(s)));
        assertEquals("3", text(s, R.id.tv_score));
        var sounds = shadowOf(game(s).gameSoundPlayer.getSoundPool());
        assertTrue(sounds.wasResourcePlayed(R.raw.select) && sounds.wasResourcePlayed(R.raw.match));
        tap(s, 7, 8); // empties the first line: 3 for the pair, 30 for the line, which goes
        assertEquals("1214..892", cells(data(s)));
        // The first pair's 3 plus this move's 33 gives 36.
        assertEquals("36", text(s, R.id.tv_score));
        assertTrue(sounds.wasResourcePlayed(R.raw.remove_line));
        tap(s, 0, 2); // equal, but the 2 between blocks them: it shakes (PlayBlockNumbersAction) and is let go
        assertEquals("1214..892", cells(data(s)));
        // Through the screen the block set is empty again after the tap. A direct selectItem call,
        // as in BoardRulesTest, leaves the blocking cell in it.
        assertTrue(data(s).getBlockNumbers().isEmpty());
    }

    /** A tap on the last column whose finger lifts just past the board's right edge takes that cell, not the next line's first. */
    @Test
    public void aTapLiftedJustPastTheRightEdgeTakesTheLastColumnsCell() throws Exception {
        Screen s = continued(4, 0, 4, ".......37 121455892");
        // Selects the 3 at index 7, so a tap taken as index 8's 7 makes a sum of ten.
        tap(s, 7);
        com.norsalix.art.view.PlaygroundView board = game(s).playgroundView;
        // The board's right edge in view pixels. With 9 columns, the last cell spans from edge
        // minus one item width up to edge.
        float edge = board.getColumn() * board.getItemWidth();
        float y = board.getItemWidth() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, edge - 10, y, 0));
        // The finger goes down 10 px inside the last cell and lifts 10 px past the edge, 50 ms
        // later.
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, edge + 10, y, 0));
        s.settle();
        // The 3 and 7 matched and their emptied first line went, leaving only the second line.
        assertEquals("121455892", cells(data(s)));
    }

    @Test
    public void toolsAddLinesHintShuffleAndHammer() throws Exception {
        Screen s = home();
        newGame(s);
        String before = cells(data(s));
        // A new board has no cleared cell, so adding lines appends a copy of every number and the
        // board string doubles.
        s.click(R.id.btn_add);
        assertEquals(before + before, cells(data(s)));
        assertEquals("3", text(s, R.id.tv_add_remain));
        s.click(R.id.btn_hint);
        var hint = data(s).getHintPosition();
        // The hint position the model holds is the one the view draws.
        assertEquals(hint, game(s).playgroundView.getHintPosition());
        assertEquals("2", text(s, R.id.tv_hint_remain));
        tap(s, hint.getFirst(), hint.getSecond());
        assertEquals('.', cells(data(s)).charAt(hint.getFirst()));
        String unshuffled = cells(data(s));
        s.click(R.id.btn_shuffle);
        // Shuffle must move at least one number, yet keep the same multiset of digits, compared
        // through their sorted character codes.
        assertNotEquals(unshuffled, cells(data(s)));
        assertEquals(sorted(unshuffled), sorted(cells(data(s))));
        assertEquals("+", text(s, R.id.tv_shuffle_remain));
        // The hammer takes the selected cell; its confirm button sits by the line count of the last frame drawn.
        int cell = data(s).getHint().getFirst();
        tap(s, cell);
        s.click(R.id.btn_hammer);
        var view = game(s).playgroundView;
        assertTrue(view.hammerOn);
        assertEquals(Integer.valueOf(cell), data(s).getLastHammerPosition());
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        var confirm = data(s).getConfirmPosition(cell, view.getTotalLineCount());
        // The confirm offset counts rows and columns from the selected cell and is turned into an
        // index with 9 cells per row. For example, an offset of (1, 0) taps cell + 9.
        tap(s, cell + confirm.getFirst() * 9 + confirm.getSecond());
        assertEquals('.', cells(data(s)).charAt(cell));
        assertEquals("1", text(s, R.id.tv_hammer_remain));
    }

    @Test
    public void toolsAtZeroSayCannotAddOrOfferARefill() throws Exception {
        // No hints are left, so the hint button opens the refill dialog instead of hinting.
        AppServices.INSTANCE.getHintCounter().setCount(0);
        // Stage 1 with no add lines left, which is why adding lines fails with a toast.
        Screen s = continued(1, 0, 0, "123456789 123456789");
        s.click(R.id.btn_add);
        assertEquals("Cannot add lines", ShadowToast.getTextOfLatestToast());
        // The free hints need a rewarded video, which can't load here: a loading dialog, then after 7 s a toast.
        s.click(R.id.btn_hint);
        refill(s, R.id.free);
        // After 6 s the loading dialog is still up. Two more seconds pass the 7 s limit, by which
        // time the dialog is gone and the toast has appeared.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Video not ready, please try again later", ShadowToast.getTextOfLatestToast());
        refill(s, R.id.btn_refill1); // two hints for 100 of the 200 coins
        // Lets the refill and the dialog's dismissal finish before the counters are read.
        s.settle();
        assertNull(find(s, RefillDialog.class));
        assertEquals("2", text(s, R.id.tv_hint_remain));
        assertEquals("100", text(s, R.id.count));
    }

    @Test
    public void clearingTheBoardFinishesTheStageAndStartsTheNext() throws Exception {
        Screen s = continued(4, 100, 2, ".......37");
        tap(s, 7, 8); // 3 for the pair, 30 for the line, 4 * (100 + 20 * 2) for stage 4 with two lines left
        // 100 carried in, plus 3, plus 30, plus 4 × 140 = 560, gives 693.
        assertEquals("693", text(s, R.id.tv_score));
        assertEquals("Stage 5", text(s, R.id.tv_stage));
        // The next stage shows 4 add lines, although the finished stage had 2 left.
        assertEquals("4", text(s, R.id.tv_add_remain));
        // The new stage's board holds at least three full lines of 9, with none cleared.
        assertTrue(data(s).size() >= 27 && !cells(data(s)).contains("."));
    }

    @Test
    public void noPairNoLineNoToolEndsInGameOverWhoseRestartWorks() throws Exception {
        // With shuffle and hammer at zero and no add lines, the only move left is the pair at
        // indexes 7 and 8.
        AppServices.INSTANCE.getShuffleCounter().setCount(0);
        AppServices.INSTANCE.getHammerCounter().setCount(0);
        Screen s = continued(1, 50, 0, ".......37 121212121");
        tap(s, 7, 8); // 1 for the pair, 10 for the line; no pair is left
        GameOverDialogFragment over = find(s, GameOverDialogFragment.class);
        // 50 carried in, plus 1, plus 10, gives 61.
        assertEquals("61", ((TextView) over.requireView().findViewById(R.id.shuffle_gameover_score)).getText().toString());
        over.requireView().findViewById(R.id.tv_restart).performClick();
        s.settle();
        assertTrue(content(s) instanceof FinishFragment2);
        assertEquals("61", text(s, R.id.tv_score));
        assertEquals("New Record!", text(s, R.id.tv_header_text));
        // The finished game's record is stored in the background, so the test waits for a record
        // flagged finished before going home.
        awaitRecord(r -> r.finished);
        drain(s.click(R.id.btn_continue));
        // Back on the home screen the ended game is not offered again; New Game starts over.
        assertFalse(content(s).requireView().findViewById(R.id.btn_continue).isShown());
        newGame(s);
        assertEquals("Stage 1", text(s, R.id.tv_stage));
        assertEquals("0", text(s, R.id.tv_score));
    }

    /**
     * Launches the app, shows its window and drains it, so the home screen is settled before use.
     */
    private Screen home() throws Exception { return drain(Screen.launch().showWindow()); }
    private void newGame(Screen s) throws Exception { drain(s.click(R.id.btn_new_game)); }

    /** Saves a normal game as the game's own record (rows of 9; '.' a cleared cell) and continues it from the home screen. */
    private Screen continued(int stage, int score, int addLines, String cells) throws Exception {
        GameRecordInfo record = new GameRecordInfo(0, stage, new Gson().toJson(board(cells)), addLines, score,
                GameType.NORMAL.getValue(), System.currentTimeMillis(), "", false);
        // get() blocks until the insert has run on the io executor, so the home screen launched
        // next already sees the record.
        game.io.submit(() -> ContestRepository.records.insert(record)).get();
        // Continue is shown because a record now exists. The restored board must equal the given
        // cells with the row spaces removed.
        Screen s = drain(home().click(R.id.btn_continue));
        assertEquals(cells.replace(" ", ""), cells(data(s)));
        return s;
    }

    /**
     * Cells are tapped one after another in the order given. Two cells form one attempted match,
     * and a single cell only selects it.
     */
    private static void tap(Screen s, int... cells) { Arrays.stream(cells).forEach(c -> s.tapCell(game(s).playgroundView, c)); }
    /**
     * Sorting the character codes keeps which digits and cleared cells are present and drops their
     * order. For example, "31." and ".13" both become [46, 49, 51].
     */
    private static String sorted(String cells) { return Arrays.toString(cells.chars().sorted().toArray()); }

    /** Waits for the game's background save (a coroutine on its own I/O threads) to store a matching record. */
    private void awaitRecord(Predicate<GameRecordInfo> wanted) throws Exception {
        int tries = 0;
        // Each pass reads every stored record on the io executor, and Thread.yield gives the
        // background save a turn between passes. The assertion fails on the 10000th pass that
        // finds no match.
        while (!game.io.submit(() -> ContestRepository.records.getRecords()).get().stream().anyMatch(wanted)) {
            assertTrue("no such record saved", ++tries < 10000);
            Thread.yield();
        }
    }

    private Screen drain(Screen s) throws Exception { return game.drain(s); }

    private static FragmentManager fm(Screen s) { return ((FragmentActivity) s.activity).getSupportFragmentManager(); }
    private static Fragment content(Screen s) { return fm(s).findFragmentById(R.id.content); }
    /**
     * Casts whatever fragment fills R.id.content, so it fails with a ClassCastException once
     * another fragment is shown there.
     */
    private static PlaygroundFragment game(Screen s) { return (PlaygroundFragment) content(s); }
    /**
     * The board is the current value of the view model's LiveData, so it reflects every move made
     * so far.
     */
    private static PlaygroundDataList data(Screen s) { return game(s).playgroundModel.playgroundData.getValue(); }
    private static String text(Screen s, int id) { return ((TextView) s.view(id)).getText().toString(); }
    private static void refill(Screen s, int id) { find(s, RefillDialog.class).requireView().findViewById(id).performClick(); }

    private static <T> T find(Screen s, Class<T> type) {
        // Returns the first fragment of the given type in the activity's fragment manager, or null
        // when none is shown.
        return fm(s).getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
