/*
 * Builds the feedback screen with Robolectric, clicks list rows and the submit and close buttons,
 * and then checks toasts, the reward flag in misc_prefs and the next intent the shadow application
 * started. Each row's title click toggles that item. Submit is enabled only while at least one
 * item is checked. JUnit creates a new instance for each test method, so each test gets its own
 * freshly set-up activity.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job: the feedback screen, started by its intent as its host starts it. */
@RunWith(GameTestRunner.class)
public class FeedbackTest {
    /**
     * setup() takes the activity through create, start and resume, so the list rows are laid out
     * before any test clicks them.
     */
    private final FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
    private final View submit = screen.findViewById(R.id.tv_submit);

    @Test
    public void submitWaitsForAnItemThenSendsTheCheckedOnes() {
        assertFalse(submit.isEnabled());
        submit.performClick(); // nothing checked: nothing happens
        assertNull(ShadowToast.getLatestToast());
        assertNull(started());
        // Clicking the same row twice toggles it: one checked item enables submit, and unchecking
        // it disables submit again.
        check(0);
        assertTrue(submit.isEnabled());
        check(0);
        assertFalse(submit.isEnabled());
        // Items are checked as 3 then 0, yet the mail body lists item 0 before item 3, so the text
        // follows list order, not click order.
        check(3);
        check(0);
        submit.performClick();
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("pref_feedback_rewarded", false));
        Intent mail = started(); // "Others" asks for a mail: the checked items in list order
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Number Puzzle Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("- Too difficult\n- Others\n"));
    }

    @Test
    public void itemsWithoutAMailOnlyThankAndCloseEnds() {
        // Item 1 alone gets the thanks toast but starts no mail intent.
        check(1);
        submit.performClick();
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A row that showed a checked item, reused for an unchecked one as the list scrolls, leaves the checked item checked. */
    @Test
    public void aReusedRowKeepsTheCheckedItemChecked() {
        check(0);
        RecyclerView list = screen.findViewById(R.id.rv_item_list);
        // Rebinding row 0's holder to position 1 mimics recycling during a scroll; submit staying
        // enabled shows that item 0 is still counted as checked.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, 1);
        assertTrue(submit.isEnabled());
    }

    /**
     * Throws a NullPointerException if the row at that position is not laid out. The idle
     * afterwards runs posted main-thread work before the caller asserts.
     */
    private void check(int item) {
        RecyclerView list = screen.findViewById(R.id.rv_item_list);
        list.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.tv_title).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each call removes one intent from the shadow application's queue and returns null when none
     * is left, so consecutive calls never see the same intent twice.
     */
    private static Intent started() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }
}
