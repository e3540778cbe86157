package app.ui2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import app.push.PuzzleUtil;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import rating.dialog.RatingDialogManager;

/** The end of a won event level's result (FinishFragment's finish animation). */
@RunWith(GameTestRunner.class)
public class EventFinishTest {
    @Rule
    public final GameState game = new GameState();

    @Test
    public void firstFinishAnimationEndAsksForTheRateUsDialogOnce() throws Exception {
        RatingDialogManager.instance.showCount = 0; // the manager outlives tests; a new player has seen none
        Screen s = game.launch().showWindow();
        finish(s);
        assertFalse(s.view(R.id.lottie_finish).isShown()); // the animation ran to its end
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertTrue(rateUs.isShowing() && rateUs.findViewById(R.id.rate_us_stars_container) != null);
        assertFalse(PuzzleUtil.getBooleanPref(s.activity, "prefFirstTimeFinishedDaily", true));
        rateUs.dismiss();
        finish(s);
        assertSame(rateUs, ShadowDialog.getLatestDialog());
    }

    /** A won level's result whose view is rebuilt (its fragment detached and attached again) still shows the win. */
    @Test
    public void aCompletedResultStaysCompletedWhenItsViewIsRebuilt() throws Exception {
        Screen s = game.launch().showWindow();
        finish(s);
        androidx.fragment.app.FragmentManager fm = ((FragmentActivity) s.activity).getSupportFragmentManager();
        androidx.fragment.app.Fragment result = fm.findFragmentById(R.id.content);
        fm.beginTransaction().detach(result).commitNow();
        fm.beginTransaction().attach(result).commitNow();
        s.settle();
        assertEquals("Level Completed!", ((android.widget.TextView) s.view(R.id.tv_title)).getText().toString());
        assertEquals(android.view.View.GONE, s.view(R.id.btn_reset).getVisibility());
    }

    /** The result of a won event level, as PlaygroundFragment.showEventFinish opens it. */
    private static void finish(Screen s) {
        FinishFragment result = new FinishFragment();
        Bundle args = new Bundle();
        args.putFloat("EXTRA_PROGRESS", 100f);
        result.setArguments(args);
        ((FragmentActivity) s.activity).getSupportFragmentManager().beginTransaction().replace(R.id.content, result).commit();
        s.settle();
    }
}
