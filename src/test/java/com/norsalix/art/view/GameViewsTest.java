/*
 * Builds the game's own views in a bare Activity, or in the launched app for the tutorial dots,
 * and drives them with touch events and manually advanced main-looper time. activity pauses the
 * Choreographer, so the views' animations move only as frames idles the looper, 20 ms at a time.
 * tap sends a finger down and up at a view's centre, then runs 40 ms of frames. Fonts are checked
 * through the typeface's recorded family name, which holds the asset path.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The game's own views: their fonts, the press feedback, the loading overlay and the tutorial dots. */
@RunWith(GameTestRunner.class)
public class GameViewsTest {
    @Test
    public void fontViewsShowTheGameFontsFromTheAssets() {
        Activity a = activity();
        // One view per font loader: app.fonts (Bold and Medium), app.support and fonts.
        assertFont("MPLUSRounded1c-Bold.ttf", new com.grid.event.view.BoldButton(a, null));
        assertFont("MPLUSRounded1c-Medium.ttf", new com.grid.event.view.MediumTextView(a, null));
        assertFont("MPLUSRounded1c-Medium.ttf", new MediumTextView(a, null));
        assertFont("MPLUSRounded1c-Bold.ttf", new com.torvavel.challenges.view.BoldTextView(a, null));
    }

    @Test
    public void imageButtonShrinksWhilePressedOnlyWhenEnabledAndStillClicks() {
        Activity a = activity();
        TouchFeedbackImageButton button = new TouchFeedbackImageButton(a, null);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        a.setContentView(button);
        tap(button);
        frames(80);
        // By 40 ms after the tap plus 80 ms more, the press animation has shrunk the button below
        // 85 % on both axes.
        assertTrue(button.getScaleX() < 0.85f && button.getScaleY() < 0.85f);
        frames(240);
        // After 240 ms more it is back to full size, and the tap counted as one click.
        assertEquals(1f, button.getScaleX(), 0f);
        assertEquals(1, clicks[0]);

        button.setEnabled(false);
        tap(button);
        frames(80);
        // Disabled, the button keeps its full size when tapped.
        assertEquals(1f, button.getScaleX(), 0f);
    }

    @Test
    public void loadingViewTakesTheTouchesMeantForWhatItCovers() {
        Activity a = activity();
        FrameLayout frame = new FrameLayout(a);
        View below = new View(a);
        int[] clicks = {0};
        below.setOnClickListener(v -> clicks[0]++);
        LoadingView loading = new LoadingView(a, null);
        frame.addView(below, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(loading, new FrameLayout.LayoutParams(-1, -1));
        a.setContentView(frame);
        // Lets the frame be laid out, so tap finds a non-zero size and its centre lies inside both
        // children.
        frames(40);
        tap(frame);
        // The loading view was added last and so sits on top, and it takes the tap before the view
        // below.
        assertEquals(0, clicks[0]);
        loading.setVisibility(View.GONE);
        tap(frame);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void lineSweepCancelledRunsItsCallbackOnce() {
        Activity a = activity();
        RemoveLineAnimationView sweep = new RemoveLineAnimationView(a, null);
        a.setContentView(sweep);
        int[] calls = {0};
        // The callback is a Kotlin function, so it returns Unit.
        sweep.playEntrance(() -> { calls[0]++; return kotlin.Unit.INSTANCE; }, false);
        sweep.cancelPlayback();
        // Cancelling runs the end callback exactly once and hides the sweep.
        assertEquals(1, calls[0]);
        assertEquals(View.GONE, sweep.getVisibility());
    }

    @Test
    public void tutorialDotsTakeTheDotColourTheProgramSets() {
        // MainActivity sets the daily tutorial's dot colour as it starts.
        Activity a = Screen.launch().activity;
        com.torvavel.challenges.view.DotProgressView dots = new com.torvavel.challenges.view.DotProgressView(a, null);
        // Ten dots, each tinted with the colour the launched app set.
        assertEquals(10, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            assertEquals(a.getColor(R.color.daily_tutorial_dot_color), dots.getChildAt(i).getBackgroundTintList().getDefaultColor());
        }
    }

    private static Activity activity() {
        // While paused, the Choreographer leaves frames to the looper idling done by frames.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertFont(String file, TextView view) {
        // Robolectric records the asset path under fonts/ as the typeface's family name.
        assertEquals("fonts/" + file, shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
    }

    /** A finger down and up at the view's centre, 50 ms apart, and the frames after it. */
    private static void tap(View v) {
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(40);
    }

    /** Lets the clock run, a frame each 20 ms. */
    private static void frames(int ms) {
        for (int t = 0; t < ms; t += 20) {
            // Rounds up to whole 20 ms steps, so frames(50) idles three times, 60 ms in all.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
