/*
 * Plays the first-launch tutorial on its fixed 24-cell board, reading the board through cells(s)
 * where taken cells show as dots. The first test follows the hint at each step, checks the step
 * counter, shows that taps off the pointed pair change nothing, uses the hint and add buttons and
 * ends on the home screen with the tutorial marked as shown. The second skips the tutorial and
 * reopens it from settings at step 1. Windows shown by a test are hidden after it.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.fragment.MainFragment;
import com.norsalix.art.model.BoardRulesTest;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The tutorial (GuideFragment) of a first launch: its fixed board, step by step, to the home screen. */
@RunWith(GameTestRunner.class)
public class TutorialTest {
    @After
    public void tearDown() {
        // Hides the windows showWindow opened, so the next test starts without them.
        Screen.hideWindows();
    }

    @Test
    public void firstLaunchTutorialTakesOnlyThePointedPairsAndEndsOnTheHomeScreen() {
        Screen s = Screen.launch().showWindow();
        // The tutorial's fixed 24-digit board.
        assertEquals("553689573275114529783923", cells(s));
        assertEquals("Step 1/7", text(s, R.id.tv_guide_step));
        // 5 and 5 at the start also match, but the tutorial points at 1 and 1.
        tap(s, 0, 1);
        // The unpointed 5 and 5 tap changed nothing.
        assertEquals("553689573275114529783923", cells(s));
        // Each pair is where the hint points at that moment; taking it moves the hint on, nine
        // pairs in all.
        int[][] pointed = {{12, 13}, {0, 1}, {2, 10}, {9, 16}, {4, 22}, {5, 21}, {20, 23}, {7, 8}, {6, 11}};
        for (int[] pair : pointed) {
            assertEquals(new Pair<>(pair[0], pair[1]), guide(s).playgroundView.getHintPosition());
            tap(s, pair[0], pair[1]);
        }
        // Eighteen cells are gone; left are 6 at 3, 4 at 14, 5 at 15, 9 at 17, 7 at 18 and 8 at
        // 19.
        assertEquals("...6..........45.978....", cells(s));
        // Step 5 points at nothing until the hint button is used.
        assertEquals("Step 5/7", text(s, R.id.tv_guide_step));
        tap(s, 3, 14);
        // The tap on 3 and 14 before the hint is ignored.
        assertEquals("...6..........45.978....", cells(s));
        s.click(R.id.btn_hint);
        // After the hint the same pair is taken.
        tap(s, 3, 14);
        // Step 6: no pair is left; the add button appends the numbers left, and any pair is taken.
        assertEquals("Step 6/7", text(s, R.id.tv_guide_step));
        assertEquals(View.VISIBLE, s.view(R.id.btn_add).getVisibility());
        s.click(R.id.btn_add);
        assertEquals("Step 7/7", text(s, R.id.tv_guide_step));
        // Add appends the four numbers left, 5, 9, 7 and 8, as cells 24 to 27, giving 28 cells.
        assertEquals("...............5.978....5978", cells(s));
        // Each pair joins a left cell with its appended copy: 17 and 25 are both 9, 15 and 24 both
        // 5.
        int[][] free = {{17, 25}, {18, 26}, {19, 27}, {15, 24}};
        for (int[] pair : free) {
            tap(s, pair[0], pair[1]);
        }
        // All 28 cells are taken.
        assertEquals("............................", cells(s));
        assertEquals(View.VISIBLE, s.view(R.id.btn_main).getVisibility());
        s.click(R.id.btn_main);
        assertTrue(content(s) instanceof MainFragment);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("PREF_KEY_SHOWN_GUIDE", false));
    }

    @Test
    public void skipLeavesTheTutorialForTheHomeScreenAndSettingsOpensItAgain() {
        Screen s = Screen.launch().showWindow();
        assertTrue(content(s) instanceof GuideFragment);
        s.click(R.id.tv_skip);
        assertTrue(content(s) instanceof MainFragment);
        // Settings' how-to-play opens it again, from its first step.
        s.click(R.id.btn_settings).click(R.id.tv_how_to_play);
        assertTrue(content(s) instanceof GuideFragment);
        assertEquals("Step 1/7", text(s, R.id.tv_guide_step));
    }

    private static void tap(Screen s, int... cells) {
        for (int cell : cells) {
            // A pair is two taps on the guide's playground view, one cell after the other.
            s.tapCell(guide(s).playgroundView, cell);
        }
    }

    private static String cells(Screen s) {
        // Reads the guide model's current board data.
        return BoardRulesTest.cells(guide(s).guideModel.guideData.getValue());
    }

    private static Fragment content(Screen s) {
        return ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static GuideFragment guide(Screen s) {
        return (GuideFragment) content(s);
    }

    private static String text(Screen s, int id) {
        return ((TextView) s.view(id)).getText().toString();
    }
}
