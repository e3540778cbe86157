package app.controls;

/**
 * Told when a video's skip control shows or hides.
 */
public interface SkipOptionUpdateListener {
    void onSkipOptionUpdate(boolean showSkip);
}
