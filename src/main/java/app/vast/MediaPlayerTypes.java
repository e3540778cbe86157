/*
 * Declares player controls for autoplay on foreground and for reporting state, along with the
 * playback states and the supported video MIME types.
 */
package app.vast;

import androidx.annotation.NonNull;

public interface MediaPlayerTypes {

    MediaType[] mediaTypes = MediaType.values();

    void setAutoPlayOnForeground(boolean playOnForeground);

    @NonNull
    PlayerState getPlayerState();

    enum PlayerState {
        UNKNOWN,
        LOADED,
        PLAYING,
        PAUSED,
        STOPPED,
        COMPLETE,
        ERROR
    }

    enum MediaType {
        MEDIA_3GPP("video/3gpp"),
        MEDIA_MP4("video/mp4"),
        MEDIA_WEBM("video/webm");

        private final String value;

        MediaType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @NonNull
        public static String[] getStringValues() {
            // Returns the MIME strings in declaration order: video/3gpp, video/mp4, video/webm.
            final String[] values = new String[values().length];
            for (int i = 0; i < values.length; i++) {
                values[i] = values()[i].getValue();
            }
            return values;
        }
    }
}
