/*
 * Idle-queue hook that refreshes the main fragment's event entrance once, when the message queue
 * next goes idle.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.os.MessageQueue;

import com.norsalix.art.activity.fragment.MainFragment;

public final class MainIdleHandler implements MessageQueue.IdleHandler
{
    public final MainFragment fragment;
    
    public MainIdleHandler(final MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean queueIdle() {
        final MainFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateEventEntrance();
        // Returning false removes this handler after its first run, so the refresh happens once
        // per registration.
        return false;
    }
}
