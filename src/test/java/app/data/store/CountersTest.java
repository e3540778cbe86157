/*
 * The tests write counts into misc_prefs or change them through the counters and view models.
 * restart rebuilds the counters from storage, and the tests then read the results back from the
 * screens' texts or from AppServices. restart works by replacing the value held inside each
 * counter's Lazy, so every reader that goes through the Lazy gets the rebuilt counter.
 */
package app.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.content.SharedPreferences;
import app.contest.AppServices;
import app.contest.CoinCounterHolder;
import app.playground.viewmodel.GameRecordTest;
import app.playground.viewmodel.PlaygroundViewModel;
import app.playground.viewmodel.ScoreViewModel;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.database.MyAppDataBase;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import kotlin.Lazy;
import kotlin.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import registry.CounterRegistry;

/**
 * Hints, hammers, shuffles, coins and the best score live in the misc prefs and in one counter
 * each (registry.CounterRegistry, the coins' in app.contest.CoinCounterHolder). The counters are static singletons: they outlive Robolectric's
 * per-test reset, though not a restart of the program, so restart() builds them anew from the
 * stored values as a new process does. MyAppDataBase's singleton is emptied around each test.
 */
@RunWith(GameTestRunner.class)
public class CountersTest {
    @Rule
    public final GameState game = new GameState();
    /**
     * This is the file the counters read and write; values put here before restart are the ones
     * the rebuilt counters start from.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0);

    @Test
    public void storedCountsShowOnTheHomeScreenAndTheBoard() throws Exception {
        // commit writes synchronously, so restart already reads these values.
        prefs.edit().putInt("PREF_KEY_COIN_REMAIN", 350).putInt("PREF_KEY_HIGHEST_SCORE", 12345)
                .putInt("PREF_KEY_HINT_REMAIN", 5).putInt("PREF_KEY_HAMMER_REMAIN", 0)
                .putInt("PREF_KEY_SHUFFLE_REMAIN", 7).commit();
        restart();
        Screen screen = game.launch();
        // Home shows the best score with a grouping separator ("12,345"), while the board shows it
        // as plain digits.
        shows(screen, "count: 350", "tv_highest_score: 12,345");
        screen.click(R.id.btn_new_game);
        waitForIo(screen);
        // A hammer count of 0 is shown as "+", not as a number.
        shows(screen, "count: 350", "tv_highest_score: 12345", "tv_hint_remain: 5", "tv_hammer_remain: +",
                "tv_shuffle_remain: 7");
    }

    @Test
    public void countsChangedInPlayAreThereAtTheNextStart() throws Exception {
        restart();
        Screen screen = game.launch();
        screen.click(R.id.btn_new_game);
        waitForIo(screen);
        screen.click(R.id.btn_hint);
        shows(screen, "tv_hint_remain: 2");
        PlaygroundViewModel vm = GameRecordTest.model(screen);
        // Tapping the two cells of the hint's pair scores points, and the score also becomes the
        // shown best score.
        Pair<Integer, Integer> hint = vm.playgroundData.getValue().getHintPosition();
        GameRecordTest.tap(screen, hint.getFirst());
        GameRecordTest.tap(screen, hint.getSecond());
        int score = vm.getScore().getValue();
        assertTrue(score > 0);
        shows(screen, "tv_highest_score: " + score);
        screen.click(R.id.btn_back);
        // The saves must finish before restart, or the rebuilt counters would read the old stored
        // values.
        GameRecordTest.awaitSaves(vm);

        restart();
        Screen again = game.launch();
        shows(again, "tv_highest_score: " + score);
        // Continuing the saved game still shows the 2 hints left from before the restart.
        again.click(R.id.btn_continue);
        waitForIo(again);
        shows(again, "tv_hint_remain: 2", "tv_highest_score: " + score);
    }

    @Test
    public void countersKeepTheirRulesAndTheirValues() throws Exception {
        restart();
        HintCounter hints = AppServices.INSTANCE.getHintCounter();
        // Zero and negative amounts are refused; only the +2 is applied. The fresh count of 3 plus
        // 2 gives the 5 asserted after the restart.
        assertFalse(hints.addCount(0));
        assertFalse(hints.addCount(-2));
        assertTrue(hints.addCount(2));
        HammerCounter hammers = AppServices.INSTANCE.getHammerCounter();
        // Two consumes succeed and the third fails, so a fresh hammer count of 2 ends at 0.
        assertTrue(hammers.tryConsume());
        assertTrue(hammers.tryConsume());
        assertFalse(hammers.tryConsume());
        // Runs main-thread work posted by the previous step before the next step builds on it.
        ShadowLooper.idleMainLooper();
        ScoreViewModel coins = new ScoreViewModel(RuntimeEnvironment.getApplication());
        coins.subtractScore(250);
        ShadowLooper.idleMainLooper();
        coins.subtractScore(150);
        ShadowLooper.idleMainLooper();
        coins.addScore(-60);
        PlaygroundViewModel game = new PlaygroundViewModel(RuntimeEnvironment.getApplication());
        game.getScore().setValue(0);
        // A best score of 120 is set first; the later 50 does not replace it, so 120 is what is
        // stored.
        game.addScore(120);
        ShadowLooper.idleMainLooper();
        PlaygroundViewModel next = new PlaygroundViewModel(RuntimeEnvironment.getApplication());
        next.getScore().setValue(0);
        next.addScore(50);
        // A new day clears the day's rewarded-ad count, never the hints.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // A rewarded-ad count of 2 dated yesterday is read as a past day's count, so after restart
        // it is 0 while the hints stay at 5.
        prefs.edit().putLong("prefHintWatchAdLastTime", yesterday.getTimeInMillis())
                .putInt("prefHintWatchAdTIMES", 2).commit();

        restart();
        // Shuffles are untouched in this test, so the 1 is the fresh count; the 50 coins come from
        // the ScoreViewModel calls above.
        assertEquals(Arrays.asList(5, 0, 1, 50, 120), Arrays.asList(
                AppServices.INSTANCE.getHintCounter().getCount().getValue(),
                AppServices.INSTANCE.getHammerCounter().getCount().getValue(),
                AppServices.INSTANCE.getShuffleCounter().getCount().getValue(),
                AppServices.INSTANCE.getCoinCounter().getCount().getValue(),
                AppServices.INSTANCE.getHighestScoreCounter().getCount().getValue()));
        assertEquals(0, prefs.getInt("prefHintWatchAdTIMES", -1));
    }

    /** Builds every counter anew from the stored values, as a new start of the program does. */
    private static void restart() throws Exception {
        // getFields returns the registry's public static @JvmField lazies; the coin holder's lazy
        // is a private delegate field, so it is fetched by name.
        List<Field> fields = new ArrayList<>(Arrays.asList(CounterRegistry.class.getFields()));
        fields.add(CoinCounterHolder.class.getDeclaredField("lazyInstance$delegate"));
        for (Field field : fields) {
            // Skips every field that is not a Lazy, such as the object's own INSTANCE.
            if (!Lazy.class.isAssignableFrom(field.getType())) {
                continue;
            }
            field.setAccessible(true);
            Lazy<?> lazy = (Lazy<?>) field.get(null);
            // getValue builds the old counter if needed, but only its class is used; the
            // no-argument constructor of that class reads the stored values again.
            Object counter = lazy.getValue().getClass().getDeclaredConstructor().newInstance();
            // Overwriting the Lazy's private _value makes every later getValue return the new
            // counter instead of the old one.
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, counter);
        }
        // Lets work posted by the new counters reach the main thread before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private void waitForIo(Screen screen) throws Exception {
        // The second drain covers work started by what the first one ran.
        game.drain(game.drain(screen));
    }

    private static void shows(Screen screen, String... texts) {
        List<String> shown = screen.texts();
        // On failure, the message lists every text the screen showed.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }
}
