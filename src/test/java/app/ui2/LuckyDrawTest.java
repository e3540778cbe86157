/*
 * Drives MainActivity's lucky box dialog through the free draw, a paid draw whose rewarded ad
 * never loads, and a paid draw whose ad callback the test fires by hand. counts() snapshots the
 * hint, hammer, shuffle and coin counters before and after, so only a completed draw's prize may
 * change them. The second test opens the box from home after one add use in a game and checks the
 * add-lines count it shows. The play count is reset before each test.
 */
package app.ui2;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import ads.loader.AdCallback;
import app.contest.AppServices;
import app.contest.LuckyBoxReward;
import app.data.store.BoosterCounter;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: the lucky box's draws after the free one, each through a rewarded ad. */
@RunWith(GameTestRunner.class)
public class LuckyDrawTest {
    @Rule
    public final GameState game = new GameState();
    private final AppServices counters = AppServices.INSTANCE;

    @Before
    public void setUp() {
        LuckyBoxReward.Companion.setPlayCount(-1); // read again from the fresh preferences
    }

    @Test
    public void aFurtherDrawFollowsAWatchedAdAndNoneWithoutOne() throws Exception {
        Screen s = game.launch(); // a new player's home screen opens the box
        MainActivity main = (MainActivity) s.activity;
        LuckyDrawDialog box = (LuckyDrawDialog) main.getSupportFragmentManager().findFragmentByTag("lucky_box");
        box.clPlay.performClick(); // the free draw
        s.settle();
        // After the free draw a wheel slot is selected and the pink ad mark shows that the next
        // draw costs an ad.
        assertTrue(box.getSelectedIndex() >= 0 && box.ivPinkAd.isShown());
        int[] before = counts();
        box.clPlay.performClick(); // asks for an ad, which no network has here
        AdCallback ad = main.getPendingRewardCallback();
        assertTrue(ad instanceof LuckyDrawCallback && main.getLoadingDialog().isShowing());
        // Eight seconds of main-looper time let the failed ad request end: the pending callback is
        // cleared and no counter moves.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(main.getPendingRewardCallback());
        assertArrayEquals(before, counts());
        // The play count stays at 7 after the failed ad and drops to 6 only once the draw it paid
        // for goes through.
        assertEquals(7, LuckyBoxReward.LuckyBoxRewardUtil.INSTANCE.resolvePlayCount());
        // With an ad watched to its reward and closed, the wheel turns again and its prize is added.
        box.clPlay.performClick();
        ad = main.getPendingRewardCallback();
        // The test reports status 0 with no data and then the close; the wheel turns only after
        // onClosed.
        ad.onStatus(0, null);
        ad.onClosed();
        s.settle();
        LuckyBoxReward won = LuckyBoxReward.rewards.get(box.getSelectedIndex());
        // The wheel may spin several full turns, so its rotation modulo 360 must match the prize's
        // stop angle within 0.01 degrees; for example a rotation of 1170 gives 90.
        assertEquals(won.getStopAngle(), box.ivWheel.getRotation() % 360f, 0.01f);
        int[] after = counts();
        // counts() orders its slots hint, hammer, shuffle, coin, and the prize's reward type
        // indexes that order, so type 3 with count 50 adds 50 to the coin slot.
        before[won.getRewardType()] += won.getRewardCount();
        assertArrayEquals(before, after);
        assertEquals(6, LuckyBoxReward.LuckyBoxRewardUtil.INSTANCE.resolvePlayCount());
    }

    @Test
    public void theBoxShowsTheAddLinesLeftInTheGame() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefRewardRecordDate", System.currentTimeMillis()).commit(); // no box on start
        Screen s = game.launch();
        // One new game with a single add, then back to home and into the box; it then shows 3 add
        // lines left.
        game.drain(s.click(R.id.btn_new_game)).click(R.id.btn_add).click(R.id.btn_back).click(R.id.btn_lucky);
        LuckyDrawDialog box = (LuckyDrawDialog) ((MainActivity) s.activity).getSupportFragmentManager().findFragmentByTag("lucky_box");
        assertTrue(box.tvAddRemain.isShown());
        assertEquals("3", box.tvAddRemain.getText().toString());
    }

    private int[] counts() {
        // The array order must match the reward types used as indexes in the first test.
        BoosterCounter[] byType = {counters.getHintCounter(), counters.getHammerCounter(), counters.getShuffleCounter(), counters.getCoinCounter()};
        int[] out = new int[byType.length];
        for (int i = 0; i < out.length; i++) {
            // getCount() yields a LiveData whose current value is read directly, so it reflects
            // the counter at the moment of the call.
            out[i] = byType[i].getCount().getValue();
        }
        return out;
    }
}
