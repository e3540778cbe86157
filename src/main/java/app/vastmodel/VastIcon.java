package app.vastmodel;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * An icon over a video ad: its size (dp), how long it shows (s, 0: all along) and the URLs to call
 * when it shows and when it is clicked.
 */
public final class VastIcon {
    public int width;
    public int height;
    public int displayDuration;
    @Nullable
    public ArrayList<String> viewTrackingUrls;
    @Nullable
    public ArrayList<String> clickTrackingUrls;
}
