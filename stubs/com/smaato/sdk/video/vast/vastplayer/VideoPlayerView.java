// Stand-in for Smaato's com.smaato.sdk.video.vast.vastplayer.VideoPlayerView (no registry serves
// the Smaato SDK), with the click hooks the app's shared click listeners call. No Smaato ad is
// shown here, so no player exists and the clicks have no ad to act on.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public static void j(VideoPlayerView view, View clicked) {
    }

    public static void l(VideoPlayerView view, View clicked) {
    }
}
