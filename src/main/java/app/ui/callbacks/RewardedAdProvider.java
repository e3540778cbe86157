package app.ui.callbacks;

/**
 * Marks the renderer a rewarded ad shows its bid through.
 */
public interface RewardedAdProvider {
}
