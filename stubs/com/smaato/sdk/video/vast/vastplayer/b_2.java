// Stand-in for Smaato's com.smaato.sdk.video.vast.vastplayer.b_2 (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.vastplayer;

import android.view.View;

public class b_2 {
    /** The player's surface, which takes the taps. */
    public View e;
    /** What the player has still to tell its listeners. */
    public final java.util.List<Object> g = new java.util.ArrayList<>();

    /** Told of the player's duration and volume. */
    public interface a_2 {
        void f(long duration, float volume);

        void a();

        void g();
    }
}
