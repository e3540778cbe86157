package com.norsalix.art;

/**
 * String resource IDs. 2131886493 is 0x7F12019D, and the 18 entries end at 0x7F1201AE.
 */
public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131886493;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886494;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886495;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131886496;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131886497;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886498;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131886499;
    public static final int mbridge_cm_feedback_dialog_title = 2131886500;
    public static final int mbridge_reward_appdesc = 2131886501;
    public static final int mbridge_reward_apptitle = 2131886502;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886503;
    public static final int mbridge_reward_endcard_ad = 2131886504;
    public static final int mbridge_reward_endcard_vast_notice = 2131886505;
    public static final int mbridge_reward_heat_count_unit = 2131886506;
    public static final int mbridge_reward_install = 2131886507;
    /**
     * reward_time_complete precedes reward_time_left because 'c' sorts below 'l'; their IDs differ
     * by one.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886508;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886509;
    public static final int mbridge_reward_viewed_text_str = 2131886510;

    /**
     * throw null raises NullPointerException, so this holder is never constructed.
     */
    public R$string() {
        throw null;
    }
}
