package app.event2;

import static com.norsalix.art.model.BoardRulesTest.board;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import app.data.EventStore;
import app.data.store.EventRepository;
import app.event.EventManager;
import app.ui2.FinishFragment;
import com.board.free.number.match.puzzle.game.R;
import com.google.gson.Gson;
import com.grid.event.model.Event;
import com.grid.event.model.ItemDifficulty;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;
import com.norsalix.art.model.GameType;
import contest.ContestRepository;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A jigsaw event from the game's backend (the stand-in), played to an award. */
@RunWith(GameTestRunner.class)
public class EventTest {
    @Rule
    public final GameState game = new GameState();

    /**
     * The active one of the server's two events shows on home and opens with its tutorial; the last
     * piece of its first jigsaw, won in play, completes the jigsaw: the reward dialog, and the award on
     * the awards screen's event page.
     */
    @Test
    public void activeEventShowsOnHomeOpensAndItsLastWonPieceGivesAnAwardTheAwardsPageShows() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("prefDefaultFirstTimeFinishedGame", true)
                .putLong("prefRewardRecordDate", System.currentTimeMillis()).commit();
        // Three pieces of the first jigsaw (2 x 2, all easy: goal 400) won, the first of them saved twice; the
        // fourth lost once (its game ended short of the goal), then saved again a pair short of its goal.
        long time = System.currentTimeMillis();
        int[][] saves = {{0, 400, 1}, {0, 400, 1}, {1, 400, 1}, {2, 400, 1}, {3, 120, 1}, {3, 399, 0}};
        for (int[] save : saves) {
            GameRecordInfo record = new GameRecordInfo(0, 1, new Gson().toJson(board(".......37")), 2, save[1],
                    GameType.EVENT.getValue(), time++,
                    GameRecord.Companion.getEventGameTypeInfo("spring", 0, save[0], ItemDifficulty.EASY), save[2] == 1);
            game.io.submit(() -> ContestRepository.records.insert(record)).get();
        }
        EventRepository events = EventStore.INSTANCE.getRepository();
        await(events::getLoaded);
        Screen s = game.launch();
        Event event = EventManager.instance.getActivatedEvent(s.activity);
        assertEquals("Spring Garden", event.getTitle());
        await(() -> event.getActivatedJigsawPosition(s.activity) == 0);
        assertTrue(s.view(R.id.event_entrance_view).isShown());

        game.drain(s.click(R.id.event_entrance_view));
        assertTrue(content(s) instanceof EventFragment);
        assertEquals("3/4", text(s, R.id.tv_progress));
        // Its view rebuilt while the first-run tutorial is open, the screen opens no second one.
        Fragment screen = content(s);
        fm(s).beginTransaction().detach(screen).commitNow();
        fm(s).beginTransaction().attach(screen).commitNow();
        s.settle();
        assertEquals(1, fm(s).getFragments().stream().filter(f -> "event_tutorial".equals(f.getTag())).count());
        DialogFragment tutorial = (DialogFragment) fm(s).findFragmentByTag("event_tutorial");
        for (int page = 0; page < 3; page++) {
            tutorial.requireView().findViewById(R.id.btn_next).performClick();
            s.settle();
        }
        assertFalse(tutorial.isAdded());
        // The jigsaw's gift shows its rewards on a dim band, which a touch fades away.
        View band = s.view(R.id.reward_bg);
        s.click(R.id.lottie_gift);
        assertEquals(1f, band.getAlpha(), 0f);
        long t = SystemClock.uptimeMillis();
        band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0f, s.settle().view(R.id.reward_bg).getAlpha(), 0f);
        // Gone through once, the tutorial doesn't open again.
        s.activity.onBackPressed();
        game.drain(s.settle().click(R.id.event_entrance_view));
        assertNull(fm(s).findFragmentByTag("event_tutorial"));

        game.drain(s.click(R.id.btn_play));
        game.drain(s.click(R.id.tv_continue)); // the saved game of the fourth piece
        PlaygroundFragment play = (PlaygroundFragment) content(s);
        assertEquals("399", text(s, R.id.tv_score));
        s.tapCell(play.playgroundView, 7);
        s.tapCell(play.playgroundView, 8);
        assertTrue(content(s) instanceof FinishFragment);

        game.drain(s.click(R.id.btn_continue));
        await(() -> fm(s).findFragmentByTag("event_reward") != null);
        ((DialogFragment) fm(s).findFragmentByTag("event_reward")).requireView().findViewById(R.id.btn_ok).performClick();
        s.activity.onBackPressed();
        game.drain(game.drain(s).click(R.id.iv_awards));
        game.drain(s.click(R.id.tv_event));
        RecyclerView awards = content(s).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof EventAwardsFragment)
                .findFirst().get().requireView().findViewById(R.id.rv_pics_list);
        await(() -> awards.getAdapter().getItemCount() == 1);
    }

    /** A piece whose last game ended lost has no saved game to continue: the event screen's Play starts a new one. */
    @Test
    public void aLostPieceHasNoSavedGame() throws Exception {
        GameRecordInfo lost = new GameRecordInfo(0, 1, new Gson().toJson(board(".......37")), 2, 120, GameType.EVENT.getValue(),
                System.currentTimeMillis(), GameRecord.Companion.getEventGameTypeInfo("spring", 0, 0, ItemDifficulty.EASY), true);
        game.io.submit(() -> ContestRepository.records.insert(lost)).get();
        game.launch();
        // The pieces' progress is read from this save (30%), not left from an earlier launch.
        await(() -> String.valueOf(EventManager.instance.progressLiveData.getValue()).equals("[((spring, 0, 0), 30.0)]"));
        Boolean[] saved = {null};
        EventManager.instance.listener.checkSavedGame("spring", 0, 0, ItemDifficulty.EASY, found -> {
            saved[0] = found;
            return kotlin.Unit.INSTANCE;
        });
        await(() -> saved[0] != null);
        assertFalse(saved[0]);
    }

    /** An event whose conditions the server sends as null parses, open-ended, and the list with it. */
    @Test
    public void eventWithNullConditionsStillParses() throws Exception {
        Event e = com.bluelinelabs.logansquare.LoganSquare.parse("{\"id\":\"e1\",\"conditions\":null}", Event.class);
        assertEquals("e1", e.getId());
        assertEquals(Long.MAX_VALUE, e.getConditions().getEndTime());
    }

    /** Lets the main looper run until the game's background work (Rx, Room and coroutine threads) has given what is waited for. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static FragmentManager fm(Screen s) { return ((FragmentActivity) s.activity).getSupportFragmentManager(); }
    private static Fragment content(Screen s) { return fm(s).findFragmentById(R.id.content); }
    private static String text(Screen s, int id) { return ((TextView) s.view(id)).getText().toString(); }
}
