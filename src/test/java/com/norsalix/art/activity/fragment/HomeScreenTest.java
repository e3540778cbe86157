/*
 * Launches MainActivity through Screen under the GameState rule and passes each launch through the
 * rule's drain before asserting. Small helpers find views by id, click views inside dialog
 * fragments looked up by tag, and read the activity-scoped PlaygroundViewModel. State outlives a
 * single test in misc_prefs, the AppServices counters, LuckyBoxReward's play count and the
 * ContestCountdown singletons. The tests write that state with commit() before a launch so the
 * launch sees it, and they reset the singletons where a test depends on them.
 */
package com.norsalix.art.activity.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.lifecycle.ViewModelProvider;
import app.contest.*;
import app.data.store.*;
import app.playground.viewmodel.PlaygroundViewModel;
import app.ui2.*;
import com.board.free.number.match.puzzle.game.R;
import com.google.gson.Gson;
import com.norsalix.art.*;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.*;
import contest.ContestRepository;
import java.util.Arrays;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home screen (MainFragment): its numbers, buttons and entrances, the lucky box and the tutorial. */
@RunWith(GameTestRunner.class)
public class HomeScreenTest {
    @Rule
    public final GameState game = new GameState();
    /**
     * This is the same misc_prefs file the game reads; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0);
    /**
     * A process-wide singleton, so counter values written here stay visible to later tests in the
     * same process.
     */
    private final AppServices counters = AppServices.INSTANCE;

    @Before
    public void setUp() throws Exception {
        // Singletons outliving a test beside GameState's: lucky box plays, the contest list loader (whose answer may be lost).
        LuckyBoxReward.Companion.setPlayCount(-1);
        // The loader is touched only if something already created it; calling getValue on an
        // uninitialized lazy would create it here.
        if (ContestCountdown.stateLazy.isInitialized()) {
            ((ContestListLoader) ContestCountdown.stateLazy.getValue()).setLoading(false);
        }
    }

    @Test
    public void homeScreenFromLauncher() throws Exception {
        // Cleared prefs make this launch a first launch, which shows the tutorial.
        prefs.edit().clear().commit();
        counters.getHighestScoreCounter().setCount(12345);
        Screen s = launch(); // the first launch shows the tutorial in place of the home screen
        assertTrue(s.activity instanceof MainActivity && content(s) instanceof GuideFragment);
        s = launch();
        assertTrue(content(s) instanceof MainFragment);
        assertEquals("200", text(s, R.id.count));
        // The seeded score 12345 is shown with a grouping separator.
        assertEquals("12,345", text(s, R.id.tv_highest_score));
        assertTrue(shown(s, R.id.contest_entrance_view) && shown(s, R.id.btn_lucky));
        assertFalse(shown(s, R.id.btn_continue));
        // With no saved game, New Game goes straight to the playground without a confirm dialog.
        drain(s.click(R.id.btn_new_game));
        assertTrue(content(s) instanceof PlaygroundFragment);
    }

    @Test
    public void continueShowsOnlyWithSavedGame() throws Exception {
        assertFalse(shown(launch(), R.id.btn_continue));
        GameRecordInfo record = new GameRecordInfo();
        record.stage = 5;
        record.gameData = new Gson().toJson(PlaygroundDataList.Companion.getData(RuntimeEnvironment.getApplication(), 5));
        // The insert runs on the rule's io executor; get() blocks until it finishes, so the next
        // launch finds the saved game.
        game.io.submit(() -> ContestRepository.records.insert(record)).get();
        Screen s = launch();
        assertTrue(shown(s, R.id.btn_continue));
        assertTrue(content(drain(s.click(R.id.btn_continue))) instanceof PlaygroundFragment);
        assertEquals(5, (int) model(s).getStage().getValue());
        back(s);
        // New Game over a saved game asks first, then starts at stage 1.
        tap(drain(s.click(R.id.btn_new_game)), "restart_confirm_dialog", R.id.btn_confirm);
        assertTrue(content(s) instanceof PlaygroundFragment);
        assertEquals(1, (int) model(s).getStage().getValue());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Screen s = launch();
        assertTrue(shown(s, R.id.entrance_free));
        tap(s.click(R.id.shop_item), "store", R.id.btn_back);
        // The free-coins marker on the store entrance disappears once the store has been opened
        // that day.
        assertFalse(shown(s, R.id.entrance_free)); // the store was entered today
        tap(s.click(R.id.coin_count), "store", R.id.btn_back);
        assertTrue(content(s.click(R.id.btn_settings)) instanceof SettingsFragment);
        back(s);
        assertTrue(content(s.click(R.id.iv_awards)) instanceof AwardsFragment);
        back(s);
        assertTrue(content(s) instanceof MainFragment);
    }

    @Test
    public void entrancesFollowTheirRules() throws Exception {
        Screen s = launch(); // a new player: no daily or event entrance, a free lucky box
        assertFalse(shown(s, R.id.daily_entrance_view) || shown(s, R.id.event_entrance_view));
        assertTrue(shown(s, R.id.tv_lucky_free) && !shown(s, R.id.tv_lucky_remain));
        // After a finished game, with three plays left today: the count shows and the box waits for a tap.
        prefs.edit().putBoolean("prefDefaultFirstTimeFinishedGame", true).putInt("prefPlayCount", 3).commit();
        // The play count goes back to -1 after prefPlayCount changes, and the next launch then
        // shows the written value.
        LuckyBoxReward.Companion.setPlayCount(-1);
        s = launch();
        // Unlike a new player's first launch (see luckyBoxGivesItsPrize), the box does not open by
        // itself.
        assertNull(fm(s).findFragmentByTag("lucky_box"));
        assertEquals("3", text(s, R.id.tv_lucky_remain));
        assertTrue(shown(s, R.id.daily_entrance_view) && !shown(s, R.id.tv_lucky_free));
        tap(s.click(R.id.btn_lucky), "lucky_box", R.id.iv_cancel);
        drain(s.click(R.id.daily_entrance_view));
        assertEquals(GameType.DAILY_CHALLENGES, model(s).getGameType());
        prefs.edit().putInt("prefPlayCount", 0).commit();
        LuckyBoxReward.Companion.setPlayCount(-1);
        // With zero plays left, the lucky button is hidden.
        assertFalse(shown(launch(), R.id.btn_lucky));
        // Between two contests (the period began three days ago) the contest entrance waits for the day
        // after the install.
        prefs.edit().putLong("prefContestStartDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
        ContestCountdown.INSTANCE.getContestActive().setValue(false); // as its one-second tick finds
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Installed just now, the entrance stays hidden; with the install two days back, it shows.
        info.firstInstallTime = System.currentTimeMillis();
        assertFalse(shown(launch(), R.id.contest_entrance_view));
        info.firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);
        assertTrue(shown(launch(), R.id.contest_entrance_view));
        // ContestActive is a singleton, so it is set back for the tests that follow.
        ContestCountdown.INSTANCE.getContestActive().setValue(true);
    }

    @Test
    public void luckyBoxGivesItsPrize() throws Exception {
        Screen s = launch();
        // On a new player's launch the lucky box dialog is already open.
        LuckyDrawDialog box = (LuckyDrawDialog) fm(s).findFragmentByTag("lucky_box");
        BoosterCounter[] byType = {counters.getHintCounter(), counters.getHammerCounter(),
                counters.getShuffleCounter(), counters.getCoinCounter()};
        int[] before = Arrays.stream(byType).mapToInt(c -> c.getCount().getValue()).toArray();
        assertFalse(box.ivPinkAd.isShown()); // the first spin is free
        tap(s, "lucky_box", R.id.cl_play);
        // The wheel stops on the slot the draw gave, and that slot's prize is added.
        LuckyBoxReward won = LuckyBoxReward.rewards.get(box.getSelectedIndex());
        // The wheel can turn several times before it stops, so only the rotation modulo 360 is
        // compared; for example, 1890 degrees gives 90.
        assertEquals(won.getStopAngle(), box.ivWheel.getRotation() % 360f, 0.01f);
        int type = won.getRewardType();
        assertEquals(before[type] + won.getRewardCount(), (int) byType[type].getCount().getValue());
        assertTrue(box.ivPinkAd.isShown()); // the next ones follow an ad
        tap(s, "lucky_box", R.id.iv_cancel);
        assertEquals("7", text(s, R.id.tv_lucky_remain));
    }

    private Screen launch() throws Exception { return drain(Screen.launch()); }

    private Screen drain(Screen s) throws Exception { return game.drain(s); }

    /**
     * Throws if no fragment has that tag, so a tap also acts as a check that the dialog is open.
     */
    private static void tap(Screen s, String dialog, int id) { fm(s).findFragmentByTag(dialog).requireView().findViewById(id).performClick(); s.settle(); }
    private static void back(Screen s) { s.activity.onBackPressed(); s.settle(); }
    private static FragmentManager fm(Screen s) { return ((FragmentActivity) s.activity).getSupportFragmentManager(); }
    private static Fragment content(Screen s) { return fm(s).findFragmentById(R.id.content); }
    /**
     * Scoped to the activity, so this returns the activity's existing PlaygroundViewModel rather
     * than a new one.
     */
    private static PlaygroundViewModel model(Screen s) { return new ViewModelProvider((FragmentActivity) s.activity).get(PlaygroundViewModel.class); }
    /**
     * isShown is true only when the view and every one of its ancestors are visible and attached
     * to a window.
     */
    private static boolean shown(Screen s, int id) { return s.view(id).isShown(); }
    private static String text(Screen s, int id) { return ((TextView) s.view(id)).getText().toString(); }
}
