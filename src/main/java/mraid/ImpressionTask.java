/*
 * Runnable that signals an impression event on the renderer's tracking session; if the session is
 * null at run time, nothing happens.
 */
package mraid;

import tracking.MraidSession;

public final class ImpressionTask implements Runnable {
    public final MraidRenderer owner;

    public ImpressionTask(final MraidRenderer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        final MraidSession session = this.owner.session;
        if (session != null) {
            session.signalAdEvent(MraidSession.AdEvent.IMPRESSION);
        }
    }
}
