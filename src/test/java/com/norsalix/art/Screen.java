package com.norsalix.art;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the program as the device would: starts the manifest's launcher, lets the main looper run
 * (splash timers included) and follows every activity the current one starts.
 */
public final class Screen {
    public Activity activity;

    /** Starts the launcher activity and runs until the screen settles. */
    public static Screen launch() {
        return launch(launcherIntent());
    }

    /** As launch(), with these extras on the launcher's intent (a notification's tap). */
    public static Screen launch(android.os.Bundle extras) {
        return launch(launcherIntent().putExtras(extras));
    }

    /** As launch(), with an intent the system resolves through the manifest (a link's VIEW intent). */
    public static Screen launch(Intent intent) {
        // Animations that restart each other on end (the tutorial's hand) would run forever in a
        // frame-driven idle; with a paused choreographer frames follow the clock.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        Screen screen = new Screen();
        screen.activity = start(intent.setClassName(target.packageName, target.name));
        screen.settle();
        return screen;
    }

    /**
     * Refuses binds to Play services' advertising-id service, as a device without it does. The test host
     * answers them as bound and never connects, and the Facebook SDK that the splash starts would wait for
     * that connection for good. start() calls it, as does a test that builds the splash itself.
     */
    public static void refuseAdvertisingIdService() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    private static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Activity start(Intent intent) {
        refuseAdvertisingIdService();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper in steps of 500 ms for up to 10 s, following started activities. */
    public Screen settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
        }
        ShadowLooper.idleMainLooper();
        return this;
    }

    public View view(int id) {
        return activity.findViewById(id);
    }

    /** Clicks a view and lets the program respond. */
    public Screen click(int id) {
        View v = view(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        return settle();
    }

    /** The windows showWindow() made visible, for hideWindows(). */
    private static final List<android.view.ViewRootImpl> shownWindows = new ArrayList<>();

    /**
     * Shows the current activity's window to the app, as a device does. start() looks for the window's root
     * right after setup(), but Robolectric attaches the window only once the looper has run, so there it
     * finds none and the window stays app-invisible (no Lottie plays, and the game waits on some).
     * A test that uses it calls hideWindows() at its end. A dialog's window is shown the same way.
     */
    public Screen showWindow() {
        return showWindow(activity.getWindow());
    }

    public Screen showWindow(android.view.Window window) {
        android.view.ViewRootImpl root = window.getDecorView().getViewRootImpl();
        if (root != null) {
            root.dispatchAppVisibility(true);
            shownWindows.add(root);
        }
        return settle();
    }

    /**
     * Hides the windows showWindow() showed and empties the framework's static pool of recording canvases.
     * A visible window is drawn through those canvases, and Robolectric's legacy canvases keep their native
     * peers in a registry it clears after each test: a window still visible, or a canvas still pooled, would
     * fail the next test that draws.
     */
    public static void hideWindows() {
        for (android.view.ViewRootImpl root : shownWindows) {
            root.dispatchAppVisibility(false);
        }
        shownWindows.clear();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        try {
            Object pool = org.robolectric.util.ReflectionHelpers.getStaticField(
                    Class.forName("android.graphics.RecordingCanvas"), "sPool");
            while (org.robolectric.util.ReflectionHelpers.callInstanceMethod(pool, "acquire") != null) {
                // dropped
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a cell of a board with a real touch (down, then up 50 ms later, at its centre) and lets the program respond. */
    public Screen tapCell(com.norsalix.art.view.PlaygroundView board, int position) {
        float w = board.getItemWidth();
        float x = (position % board.getColumn() + 0.5f) * w;
        float y = (position / board.getColumn() + 0.5f) * w;
        long t = android.os.SystemClock.uptimeMillis();
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** The texts of the visible text views, in layout order, as "id: text". */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() == View.NO_ID ? "" : safeName(v.getId()) + ": ";
            out.add(name + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private String safeName(int id) {
        try {
            return activity.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    /** Draws the window into a PNG file. */
    public File writePng(File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The first draw starts the views' pending animations (fragment slides, fades); the
        // picture is the second, once they have run.
        root.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
