package ad.core;

import app.vast.MediaPlayerTypes;

/**
 * What the video player takes: its media types and the longest video (s).
 */
public final class PlayerOptions {
    public String[] mimes = MediaPlayerTypes.MediaType.getStringValues();
    public int maxDuration = 30;
}
