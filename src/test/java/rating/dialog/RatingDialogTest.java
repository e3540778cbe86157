/*
 * Drives the shared RatingDialogManager through finished stages and direct showIfAvailable calls.
 * setUp resets its showCount and stores the current time under prefRewardRecordDate; tearDown
 * dismisses any open dialog. finishStageOne seeds a normal game one pair from the end, continues
 * it and takes the pair. The tests then check the manager's dialog and rating, the misc_prefs keys
 * it writes, and the intents that Submit starts.
 */
package rating.dialog;

import static com.norsalix.art.model.BoardRulesTest.board;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.board.free.number.match.puzzle.game.R;
import com.google.gson.Gson;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameType;
import contest.ContestRepository;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Job: the rate-us dialog after a finished stage (or else the beginner pack's offer), its five stars, Submit and Close, and when it shows again. */
@RunWith(GameTestRunner.class)
public class RatingDialogTest {
    @Rule
    public final GameState game = new GameState();
    private final RatingDialogManager manager = RatingDialogManager.instance;
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        prefs.edit().putLong("prefRewardRecordDate", System.currentTimeMillis()).commit();
        manager.showCount = 0; // the shared manager outlives a test
    }

    @After
    public void tearDown() {
        manager.dismiss();
    }

    @Test
    public void finishedStageAsksForARatingAndEachStarSetsIt() throws Exception {
        Screen s = finishStageOne();
        // Taking the last pair ends stage 1, and the screen moves on to stage 2.
        assertEquals("Stage 2", ((TextView) s.view(R.id.tv_stage)).getText().toString());
        assertFalse(prefs.getBoolean("prefHasShownBeginnerPackDialog", false)); // not beside the rating
        Dialog dialog = manager.dialog;
        assertTrue(dialog.isShowing());
        // prefRateUsDialogShowed counts shows and reads 1 after the first.
        assertEquals(1, prefs.getLong("prefRateUsDialogShowed", 0));
        Button submit = dialog.findViewById(R.id.submit);
        // Submit stays disabled until a star is chosen.
        assertFalse(submit.isEnabled());
        String[] titles = s.activity.getResources().getStringArray(R.array.rate_us_title_ary);
        for (int star = 1; star <= 5; star++) {
            touch(s, dialog, star);
            assertEquals(star, manager.rating);
            // Each star count selects its title from the array at index star − 1.
            assertEquals(titles[star - 1], ((TextView) dialog.findViewById(R.id.rate_us_title)).getText().toString());
            // Only 5 stars switch the button to the store text; 1 to 4 stars show the
            // support-email text.
            assertEquals(s.activity.getString(star == 5 ? R.string.rate_us_to_play_store : R.string.rate_us_support_email_subject),
                    submit.getText().toString());
        }
        submit.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The five-star Submit opens a VIEW intent whose URL ends with this app's package id, then
        // closes the dialog.
        assertTrue(store.getDataString().endsWith("details?id=" + s.activity.getPackageName()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsAgainOnlyOnALaterDayAfterCloseAndFewerStarsWriteToSupport() throws Exception {
        Screen s = game.launch();
        FragmentActivity activity = (FragmentActivity) s.activity;
        // Shown once and left by Back, not Close: never again.
        manager.showCount = 1;
        prefs.edit().putLong("prefRateUsDialogShownLastTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit();
        // With one show already counted, showIfAvailable returns false even when the last show was
        // a day ago.
        assertFalse(RatingDialogManager.showIfAvailable(activity));
        manager.showCount = 0;
        assertTrue(RatingDialogManager.showIfAvailable(activity));
        s.settle();
        manager.dialog.findViewById(R.id.rate_us_close_btn_hit_area).performClick();
        // The close area clears manager.dialog and stores 1 under prefRateUsDialogCancelLastTime.
        assertNull(manager.dialog);
        assertEquals(1, prefs.getInt("prefRateUsDialogCancelLastTime", 0));
        assertFalse(RatingDialogManager.showIfAvailable(activity)); // shown today
        // Moving the last-shown time back a day lets a show that was closed come back once.
        prefs.edit().putLong("prefRateUsDialogShownLastTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit();
        assertTrue(RatingDialogManager.showIfAvailable(activity));
        s.settle();
        Dialog dialog = manager.dialog;
        touch(s, dialog, 3);
        dialog.findViewById(R.id.submit).performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fewer than 5 stars lead to a mailto SENDTO intent instead of the store.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(RatingDialogManager.showIfAvailable(activity)); // a third time never
    }

    @Test
    public void withoutARatingAFinishedStageOffersTheBeginnerPackUnlessBought() throws Exception {
        // A showCount of 2 rules out the rating, so the finished stage offers the beginner pack
        // instead.
        manager.showCount = 2;
        finishStageOne();
        assertTrue(prefs.getBoolean("prefHasShownBeginnerPackDialog", false));
        // With the pack bought and the shown flag cleared, a second finished stage does not set
        // the flag again.
        prefs.edit().putBoolean("prefHasBuyBeginnerPack", true).remove("prefHasShownBeginnerPackDialog").commit();
        finishStageOne();
        assertFalse(prefs.getBoolean("prefHasShownBeginnerPackDialog", false));
    }

    /** Continues a saved stage 1 with one pair left and takes it. */
    private Screen finishStageOne() throws Exception {
        // Board ".......37" with 2 add-lines left, score 0, no game type info and not finished;
        // the pair at cells 7 and 8 is the last one left.
        GameRecordInfo record = new GameRecordInfo(0, 1, new Gson().toJson(board(".......37")), 2, 0,
                GameType.NORMAL.getValue(), System.currentTimeMillis(), "", false);
        game.io.submit(() -> ContestRepository.records.insert(record)).get();
        // Launches, drains, taps Continue and drains again, so the playground is the content
        // fragment when it is read.
        Screen s = game.drain(game.drain(Screen.launch().showWindow()).click(R.id.btn_continue));
        PlaygroundFragment play = (PlaygroundFragment) ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentById(R.id.content);
        return s.tapCell(play.playgroundView, 7).tapCell(play.playgroundView, 8);
    }

    /** Presses the star at its centre, as a finger on the row of stars does. */
    private static void touch(Screen s, Dialog dialog, int star) {
        ViewGroup stars = dialog.findViewById(R.id.rate_us_stars_container);
        View view = stars.getChildAt(star - 1);
        // x is the star's centre in the container's coordinates; y uses half the star's height,
        // which is its centre when the star starts at the container's top.
        float x = (view.getLeft() + view.getRight()) / 2f;
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }
}
