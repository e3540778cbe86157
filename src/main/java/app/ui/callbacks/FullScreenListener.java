package app.ui.callbacks;

/**
 * A full-screen ad's say over its screen's back button.
 */
public interface FullScreenListener {
    void setBackPressEnabled(boolean enabled);
}
