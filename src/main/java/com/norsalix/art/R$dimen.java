package com.norsalix.art;

public final class R$dimen {
    /**
     * 2131165654 is 0x7F0701D6; the eleven dimen IDs rise by one to 0x7F0701E0.
     */
    public static final int mbridge_video_common_alertview_bg_padding = 2131165654;
    public static final int mbridge_video_common_alertview_button_height = 2131165655;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165656;
    public static final int mbridge_video_common_alertview_button_radius = 2131165657;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165658;
    public static final int mbridge_video_common_alertview_button_width = 2131165659;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165660;
    public static final int mbridge_video_common_alertview_content_size = 2131165661;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165662;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165663;
    public static final int mbridge_video_common_alertview_title_size = 2131165664;

    /**
     * Throwing null yields a NullPointerException, which blocks construction of this
     * constants-only class.
     */
    public R$dimen() {
        throw null;
    }
}
