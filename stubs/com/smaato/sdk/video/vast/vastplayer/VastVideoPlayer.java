// Stand-in for Smaato's com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayer {
    public interface EventListener {
        void onCompanionShown();

        void onAdClick();

        void onResumed();
    }
}
