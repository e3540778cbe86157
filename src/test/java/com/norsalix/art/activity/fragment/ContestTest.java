package com.norsalix.art.activity.fragment;

import static org.junit.Assert.*;

import android.view.View;
import androidx.fragment.app.*;
import app.contest.ContestCountdown;
import app.data.EventStore;
import app.data.store.ContestListLoader;
import app.data.store.Resource;
import app.data.store.ResourceStatus;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.model.ContestInfo;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import server.GameServer;

/** The weekly contest's board from the game's backend (the stand-in), and its failed state. */
@RunWith(GameTestRunner.class)
public class ContestTest {
    @Rule
    public final GameState game = new GameState();

    @After
    public void serverBack() throws Exception {
        GameServer.start();
    }

    /** The board shows the server's players and the player's own row and rank; the guide, then the nickname dialog, open on first entry. */
    @Test
    public void contestShowsTheServersBoardWithThePlayersRowAndRank() throws Exception {
        Screen s = game.launch();
        ContestFragment contest = open(s);
        assertEquals("Mia, Leo, Ava, Noah, Zoe, YOU", contest.contestListAdapter.getContests().stream()
                .map(ContestInfo::getUserName).sorted((a, b) -> order(a) - order(b)).collect(Collectors.joining(", ")));
        int rank = contest.contestListAdapter.getContests().indexOf(
                contest.contestListAdapter.getContests().stream().filter(ContestInfo::isUser).findFirst().get()) + 1;
        assertEquals("#" + rank, contest.tvNotContestRanking.getText().toString());
        assertEquals(View.GONE, contest.clLoadFailed.getVisibility());
        assertFalse(contest.tvLeftTime.getText().toString().isEmpty());
        ((DialogFragment) fm(contest).findFragmentByTag("contest_illustrate")).dismiss();
        s.settle();
        assertNotNull(fm(contest).findFragmentByTag("name_dialog"));
    }

    /** With the server stopped the contest shows its failed state; with it back, Try again loads the board. */
    @Test
    public void contestFailsWithTheServerStoppedAndItsRetryLoadsTheBoard() throws Exception {
        // The game's event list loaded first, as the game had it running; then the server goes.
        for (int i = 0; i < 200 && !EventStore.INSTANCE.getRepository().getLoaded(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        GameServer.stop();
        // As for a player who has not loaded the board yet in this process.
        ContestListLoader loader = ContestCountdown.stateLazy.getValue();
        loader.setLoaded(false);
        loader.getContests().setValue(new Resource<>(ResourceStatus.LOADING, null, null));
        Screen s = game.launch();
        ContestFragment contest = open(s);
        assertEquals(View.VISIBLE, contest.clLoadFailed.getVisibility());
        GameServer.start();
        loaded(s.click(R.id.btn_loading_failed), contest);
        assertEquals(View.GONE, contest.clLoadFailed.getVisibility());
        assertEquals(6, contest.contestListAdapter.getContests().size());
    }

    /** A board entry whose name or photo the server sends as null keeps its defaults; the rest of the board parses. */
    @Test
    public void boardEntryWithNullNameAndPhotoStillParses() throws Exception {
        ContestInfo c = com.bluelinelabs.logansquare.LoganSquare.parse("{\"username\":null,\"photoUrl\":null,\"score\":5}", ContestInfo.class);
        assertEquals("", c.getUserName());
        assertEquals("", c.getPhotoUrl());
        assertEquals(5, c.getScore());
    }

    private ContestFragment open(Screen s) throws Exception {
        game.drain(s.click(R.id.contest_entrance_view));
        return loaded(s, (ContestFragment) ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /** Waits for the board's request, which the game runs on Rx's own I/O threads, to be answered. */
    private static ContestFragment loaded(Screen s, ContestFragment contest) throws InterruptedException {
        for (int i = 0; i < 200 && contest.contestViewModel.getContests().getValue().getStatus() == ResourceStatus.LOADING; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        s.settle();
        return contest;
    }

    private static FragmentManager fm(Fragment f) { return f.requireActivity().getSupportFragmentManager(); }

    private static int order(String name) { return "Mia Leo Ava Noah Zoe YOU".indexOf(name); }
}
