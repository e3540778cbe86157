/*
 * Holds the renderer as the controller's listener and overrides no methods itself.
 */
package mraid;

import bridge.MraidController;

public final class RendererListener implements MraidController.Listener {
    public final MraidRenderer owner;

    public RendererListener(final MraidRenderer owner) {
        super();
        this.owner = owner;
    }
}
