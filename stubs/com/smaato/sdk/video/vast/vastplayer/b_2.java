// Stand-in for Smaato's com.smaato.sdk.video.vast.vastplayer.b_2 (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.vastplayer;

import android.view.View;

public class b_2 {
    /** The player's surface, which takes the taps. */
    public View e;

    /** Told of the player's duration and volume. */
    public interface a_2 {
        void f(long duration, float volume);
    }
}
