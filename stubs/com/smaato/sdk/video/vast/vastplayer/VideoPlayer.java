// Stand-in for Smaato's com.smaato.sdk.video.vast.vastplayer.VideoPlayer (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    long getDuration();

    float getCurrentVolume();
}
