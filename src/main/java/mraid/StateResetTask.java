/*
 * Pushes the renderer's state to its controller, first setting the expand state to DEFAULT when a
 * reset is pending.
 */
package mraid;

public final class StateResetTask implements Runnable {
    public final MraidRenderer owner;

    public StateResetTask(final MraidRenderer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        final MraidRenderer owner = this.owner;
        final boolean resetPending = owner.resetPending;
        if (resetPending) {
            owner.state.expandState = ExpandState.DEFAULT;
        }
        owner.controller.updateState(owner.state, resetPending);
        // The flag is cleared only after the update, so each pending reset is applied once.
        owner.resetPending = false;
    }
}
