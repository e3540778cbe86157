package app.vast;

/**
 * Marks who closes a video ad's controls.
 */
public interface CloseListener {
}
