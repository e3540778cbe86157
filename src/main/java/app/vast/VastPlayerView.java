/*
 * Counts a video ad down once a second on a main-thread handler, going from load to resume, then
 * tick after tick until the end or a stop. It reports the start, each second and the completion to
 * its host when that host is a VastRenderer. The fields duration, skipAt and elapsed hold the
 * playback state, each using -1 for "nothing loaded or stopped", "no early close" and "not started
 * yet". Attaching to a window resumes and detaching pauses, so the countdown runs only while the
 * view is on screen. Click-throughs go out through the renderer's landing-page launcher, and each
 * tracking URL is called on a thread of its own.
 */
package app.vast;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import ad.core.AdSize;
import ad.core.DeviceInfo;
import ad.video.VastRenderer;
import ad.video.VideoAdConfig;
import ads.controls.PobViewFactory;
import app.controls.SkipOptionUpdateListener;
import app.renderer.RendererCallback;
import app.util.LandingPageLauncher;
import app.vastmodel.EventUrls;
import app.vastmodel.VastAdModel;

/**
 * A video ad's player. Decoding video is not rebuilt here: it plays a plain placeholder (a black
 * screen with the word "Ad" and the seconds left) for the video's length, from when it is on
 * screen, and then shows its close control. A skippable (not rewarded) video shows the close
 * control from its skip offset on.
 */
public class VastPlayerView extends FrameLayout {
    public static final int PLAYER_FLAG = 1;

    public enum Linearity { LINEAR, NON_LINEAR }

    @Nullable public EventUrls eventUrls;
    @Nullable public VastAdModel adModel;
    @Nullable public AdRendererHost adRendererHost;
    @Nullable public SkipOptionUpdateListener skipOptionUpdateListener;
    @Nullable public View playerControlsView;
    @NonNull public final VideoAdConfig config;
    @Nullable public String placementType;
    @Nullable public DeviceInfo deviceInfo;
    public int maxWrapperThreshold;
    @NonNull public Linearity linearity = Linearity.LINEAR;
    public boolean skippable;
    public boolean showEndCardOnSkip;
    public boolean learnMoreEnabled;
    public boolean autoClickTracking;
    @Nullable public AdSize endCardSize;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final TextView timerView;
    private final ImageButton closeButton;
    /**
     * Stays -1 until load, and stop sets it back to -1 so that later resume calls return at once.
     */
    private int duration = -1;
    /**
     * The second at which the close control appears early. Because tick compares it with ==, it
     * fires on exactly one tick.
     */
    private int skipAt = -1;
    /**
     * A loaded video whose start has not been reported yet has -1 here.
     */
    private int elapsed = -1;
    /**
     * Keeps resume from posting a second tick while one is already pending.
     */
    private boolean playing;

    public VastPlayerView(@NonNull Context context, @NonNull VideoAdConfig config) {
        super(context);
        this.config = config;
        setBackgroundColor(Color.BLACK);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timerView = PobViewFactory.createSkipTextView(context);
        addView(timerView, PobViewFactory.createSkipLayoutParams(context));
        // The countdown text also serves as the player's controls view.
        playerControlsView = timerView;
        closeButton = PobViewFactory.createCloseButton(context, View.generateViewId(), android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription("Close");
        closeButton.setVisibility(GONE);
        // A close click is passed on only when the host is a VastRenderer; with any other host the
        // button does nothing.
        closeButton.setOnClickListener(v -> {
            if (adRendererHost instanceof VastRenderer) {
                ((VastRenderer) adRendererHost).onCloseClicked();
            }
        });
        addView(closeButton);
    }

    public void setPlacementType(@Nullable String placementType) {
        this.placementType = placementType;
    }

    public void setDeviceInfo(@Nullable DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMaxWrapperThreshold(int maxWrapperThreshold) {
        this.maxWrapperThreshold = maxWrapperThreshold;
    }

    public void setLinearity(@NonNull Linearity linearity) {
        this.linearity = linearity;
    }

    public void setSkipabilityEnabled(boolean skippable) {
        this.skippable = skippable;
    }

    public void setShowEndCardOnSkip(boolean showEndCardOnSkip) {
        this.showEndCardOnSkip = showEndCardOnSkip;
    }

    public void setEnableLearnMoreButton(boolean learnMoreEnabled) {
        this.learnMoreEnabled = learnMoreEnabled;
    }

    public void setAutoClickTrackingEnabled(boolean autoClickTracking) {
        this.autoClickTracking = autoClickTracking;
    }

    public void setEndCardSize(@Nullable AdSize endCardSize) {
        this.endCardSize = endCardSize;
    }

    /** The player is made on the application's context; an activity showing it lends its own. */
    public void setBaseContext(@NonNull Context context) {
        if (getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) getContext()).setBaseContext(context);
        }
    }

    /** Readies a video of this length (s); a skippable, unrewarded one may close from skipOffset. */
    public void load(int durationSeconds, int skipOffset, boolean rewarded) {
        duration = durationSeconds;
        // For example, a skippable, unrewarded video with skipOffset 5 gives skipAt 5. A rewarded
        // one, or a skipOffset of 0, gives -1, so the close control shows only at the end.
        skipAt = skippable && !rewarded && skipOffset > 0 ? skipOffset : -1;
        // Resetting this makes the next resume report onPlaybackStarted for this video.
        elapsed = -1;
        timerView.setText(String.valueOf(duration));
        // When the view is not attached yet, onAttachedToWindow starts playback instead.
        if (isAttachedToWindow()) {
            resume();
        }
    }

    public void resume() {
        // Returns without posting when nothing is loaded, a tick is already pending or the video
        // has finished, so a later attach does not replay a finished video.
        if (duration < 0 || playing || elapsed >= duration) {
            return;
        }
        playing = true;
        // Only the first resume after a load reports the start; a resume after a pause carries on
        // from elapsed.
        if (elapsed < 0) {
            elapsed = 0;
            if (adRendererHost instanceof VastRenderer) {
                ((VastRenderer) adRendererHost).onPlaybackStarted();
            }
        }
        // The first tick comes a second later, so a 10 s video shows 10, then 9, down to 0.
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Ends playback for good. */
    public void stop() {
        pause();
        duration = -1;
    }

    private void tick() {
        // Take duration 10 and skipAt 5: the fifth tick shows 5 and the close control. The tenth
        // tick shows 0, hides the timer, shows close and reports completion, and it posts no
        // further tick.
        elapsed++;
        timerView.setText(String.valueOf(duration - elapsed));
        VastRenderer renderer = adRendererHost instanceof VastRenderer ? (VastRenderer) adRendererHost : null;
        if (renderer != null) {
            renderer.onPlaybackProgress(elapsed);
        }
        if (elapsed == skipAt) {
            showClose();
        }
        if (elapsed >= duration) {
            playing = false;
            timerView.setVisibility(GONE);
            showClose();
            if (renderer != null) {
                renderer.onPlaybackComplete();
            }
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showClose() {
        closeButton.setVisibility(VISIBLE);
        if (skipOptionUpdateListener != null) {
            skipOptionUpdateListener.onSkipOptionUpdate(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick before detaching keeps the countdown from running off screen.
        pause();
        super.onDetachedFromWindow();
    }

    /** Calls each tracking URL once, in the background; answers are not read. */
    public void trackUrls(@NonNull List<String> urls) {
        for (String url : urls) {
            // Each URL gets its own thread. Reading the response code makes the request go out,
            // and finally disconnects any connection that was opened.
            new Thread(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                } catch (Exception e) {
                    // A tracking call that fails is not retried.
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }, "ad-tracking").start();
        }
    }

    /** Opens the ad's landing page through its renderer, when it has one. */
    public void openClickThrough(@Nullable String url) {
        // Null or empty URLs, and hosts that are not a VastRenderer, are ignored.
        if (url == null || url.isEmpty() || !(adRendererHost instanceof VastRenderer)) {
            return;
        }
        VastRenderer renderer = (VastRenderer) adRendererHost;
        if (renderer.landingPageLauncher == null) {
            // The launcher is made once per renderer and kept on it. It is built on the
            // application context rather than on the view's own context.
            renderer.landingPageLauncher = new LandingPageLauncher(getContext().getApplicationContext(), new RendererCallback(renderer));
        }
        renderer.landingPageLauncher.open(url);
    }

    /** After a click-through the video goes on. */
    public void onClickThroughHandled() {
        // This does nothing when the video is still playing or has already finished.
        resume();
    }
}
