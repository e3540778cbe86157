package app.vast;

/**
 * Close listener bound to a {@link VastPlayerView}.
 */
public final class PlayerCloseListener implements CloseListener {

    /**
     * The player this listener was created for; it holds no other state.
     */
    public final VastPlayerView playerView;

    public PlayerCloseListener(final VastPlayerView playerView) {
        this.playerView = playerView;
    }
}
