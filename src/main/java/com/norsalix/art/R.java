package com.norsalix.art;

/**
 * The one R class of com.norsalix.art: it joins the resource holders that stood as top-level
 * classes R$anim ... R$xml, keeping every value, so that R.styleable and the other holders are
 * reached as nested classes.
 */
public final class R {

    public static final class anim {
        /**
         * 2130771997 is 0x7F01001D: package 0x7F, type 0x01, entry 0x1D.
         */
        public static final int mbridge_reward_activity_open = 2130771997;
        public static final int mbridge_reward_activity_stay = 2130771998;

        public anim() {
            throw null;
        }
    }

    public static final class animator {
        /**
         * throw null raises a NullPointerException, so this class cannot be instantiated.
         */
        public animator() {
            throw null;
        }
    }

    public static final class array {
        /**
         * Throwing null fails with NullPointerException, so no instance of this holder exists.
         */
        public array() {
            throw null;
        }
    }

    public static final class attr {
        /**
         * 2130969370 is 0x7F04031A; the six IDs run one apart to 0x7F04031F.
         */
        public static final int mbridge_click = 2130969370;
        public static final int mbridge_data = 2130969371;
        public static final int mbridge_effect = 2130969372;
        public static final int mbridge_effect_strategy = 2130969373;
        public static final int mbridge_report = 2130969374;
        public static final int mbridge_strategy = 2130969375;

        public attr() {
            throw null;
        }
    }

    public static final class bool {
        /**
         * throw null makes construction fail with NullPointerException; nothing here is instance
         * state.
         */
        public bool() {
            throw null;
        }
    }

    /**
     * Color resource IDs held as compile-time constants. Java copies each value into every class that
     * reads it, so a changed value reaches a caller only after that caller is recompiled. Code that
     * writes the bare number instead of the field name never follows a change here.
     */
    public static final class color {
        /**
         * 2131100287 is 0x7F06027F: package 0x7F, type 0x06, entry 0x27F (639). Each following field
         * is one higher.
         */
        public static final int mbridge_black = 2131100287;
        /**
         * Names sort by code point. A name precedes its own extensions, and '6' sorts below 'a', so
         * mbridge_black_66 comes before mbridge_black_alpha_50.
         */
        public static final int mbridge_black_66 = 2131100288;
        public static final int mbridge_black_alpha_50 = 2131100289;
        public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100290;
        public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100291;
        public static final int mbridge_color_999999 = 2131100292;
        public static final int mbridge_color_cc000000 = 2131100293;
        public static final int mbridge_common_white = 2131100294;
        public static final int mbridge_cpb_blue = 2131100295;
        public static final int mbridge_cpb_blue_dark = 2131100296;
        public static final int mbridge_cpb_green = 2131100297;
        public static final int mbridge_cpb_green_dark = 2131100298;
        public static final int mbridge_cpb_grey = 2131100299;
        public static final int mbridge_cpb_red = 2131100300;
        public static final int mbridge_cpb_red_dark = 2131100301;
        public static final int mbridge_cpb_white = 2131100302;
        public static final int mbridge_dd_grey = 2131100303;
        public static final int mbridge_ee_grey = 2131100304;
        public static final int mbridge_interstitial_black = 2131100305;
        public static final int mbridge_interstitial_white = 2131100306;
        public static final int mbridge_more_offer_list_bg = 2131100307;
        public static final int mbridge_nativex_cta_txt_nor = 2131100308;
        public static final int mbridge_nativex_cta_txt_pre = 2131100309;
        public static final int mbridge_nativex_land_cta_bg_nor = 2131100310;
        public static final int mbridge_nativex_por_cta_bg_nor = 2131100311;
        public static final int mbridge_nativex_por_cta_bg_pre = 2131100312;
        public static final int mbridge_nativex_sound_bg = 2131100313;
        public static final int mbridge_purple_200 = 2131100314;
        public static final int mbridge_purple_500 = 2131100315;
        public static final int mbridge_purple_700 = 2131100316;
        public static final int mbridge_reward_black = 2131100317;
        public static final int mbridge_reward_cta_bg = 2131100318;
        public static final int mbridge_reward_desc_textcolor = 2131100319;
        public static final int mbridge_reward_endcard_hor_bg = 2131100320;
        public static final int mbridge_reward_endcard_land_bg = 2131100321;
        public static final int mbridge_reward_endcard_line_bg = 2131100322;
        public static final int mbridge_reward_endcard_vast_bg = 2131100323;
        public static final int mbridge_reward_kiloo_background = 2131100324;
        public static final int mbridge_reward_layer_text_bg = 2131100325;
        public static final int mbridge_reward_minicard_bg = 2131100326;
        public static final int mbridge_reward_six_black_transparent = 2131100327;
        public static final int mbridge_reward_six_black_transparent1 = 2131100328;
        public static final int mbridge_reward_six_black_transparent2 = 2131100329;
        public static final int mbridge_reward_title_textcolor = 2131100330;
        public static final int mbridge_reward_white = 2131100331;
        public static final int mbridge_teal_200 = 2131100332;
        public static final int mbridge_teal_700 = 2131100333;
        public static final int mbridge_video_common_alertview_bg = 2131100334;
        public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100335;
        public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100336;
        public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100337;
        public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100338;
        public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100339;
        public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100340;
        public static final int mbridge_video_common_alertview_content_textcolor = 2131100341;
        public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100342;
        public static final int mbridge_video_common_alertview_title_textcolor = 2131100343;
        /**
         * Last entry: 2131100344 is 696 (0x2B8) above the type base 0x7F060000. Entries 639 through
         * 696 give 58 colors.
         */
        public static final int mbridge_white = 2131100344;

        /**
         * throw null raises a NullPointerException, so no instance can exist; every member is static.
         */
        public color() {
            throw null;
        }
    }

    public static final class dimen {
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
        public dimen() {
            throw null;
        }
    }

    /**
     * Drawable resource IDs. Each field is a compile-time constant, so it can serve as a switch case
     * label. Callers keep a copied value until they are themselves recompiled. A bare numeric literal
     * elsewhere is not tied to these fields.
     */
    public static final class drawable {
        /**
         * 2131231409 is 0x7F0802B1: package 0x7F, type 0x08, entry 0x2B1 (689). The table runs one per
         * name in code-point order.
         */
        public static final int mbridge_banner_close = 2131231409;
        public static final int mbridge_bottom_media_control = 2131231410;
        public static final int mbridge_cm_alertview_bg = 2131231411;
        public static final int mbridge_cm_alertview_cancel_bg = 2131231412;
        public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231413;
        public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231414;
        public static final int mbridge_cm_alertview_confirm_bg = 2131231415;
        public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231416;
        public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231417;
        /**
         * A base name sorts ahead of its suffixed forms. So mbridge_cm_backward precedes its
         * _disabled, _nor and _selected variants, each one ID apart.
         */
        public static final int mbridge_cm_backward = 2131231418;
        public static final int mbridge_cm_backward_disabled = 2131231419;
        public static final int mbridge_cm_backward_nor = 2131231420;
        public static final int mbridge_cm_backward_selected = 2131231421;
        public static final int mbridge_cm_btn_shake = 2131231422;
        public static final int mbridge_cm_circle_50black = 2131231423;
        public static final int mbridge_cm_end_animation = 2131231424;
        public static final int mbridge_cm_exits = 2131231425;
        public static final int mbridge_cm_exits_nor = 2131231426;
        public static final int mbridge_cm_exits_selected = 2131231427;
        public static final int mbridge_cm_feedback_btn_bg = 2131231428;
        public static final int mbridge_cm_feedback_choice_btn_bg = 2131231429;
        public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231430;
        public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231431;
        public static final int mbridge_cm_feedback_dialog_view_bg = 2131231432;
        public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231433;
        public static final int mbridge_cm_forward = 2131231434;
        public static final int mbridge_cm_forward_disabled = 2131231435;
        public static final int mbridge_cm_forward_nor = 2131231436;
        public static final int mbridge_cm_forward_selected = 2131231437;
        public static final int mbridge_cm_head = 2131231438;
        public static final int mbridge_cm_highlight = 2131231439;
        public static final int mbridge_cm_progress = 2131231440;
        public static final int mbridge_cm_progress_drawable = 2131231441;
        public static final int mbridge_cm_progress_icon = 2131231442;
        public static final int mbridge_cm_refresh = 2131231443;
        public static final int mbridge_cm_refresh_nor = 2131231444;
        public static final int mbridge_cm_refresh_selected = 2131231445;
        public static final int mbridge_cm_tail = 2131231446;
        public static final int mbridge_demo_star_nor = 2131231447;
        public static final int mbridge_demo_star_sel = 2131231448;
        public static final int mbridge_download_message_dialog_star_sel = 2131231449;
        public static final int mbridge_download_message_dilaog_star_nor = 2131231450;
        public static final int mbridge_finger_media_control = 2131231451;
        public static final int mbridge_icon_click_circle = 2131231452;
        public static final int mbridge_icon_click_hand = 2131231453;
        public static final int mbridge_icon_play_bg = 2131231454;
        public static final int mbridge_interstitial_close = 2131231455;
        public static final int mbridge_interstitial_over = 2131231456;
        public static final int mbridge_native_bg_loading_camera = 2131231457;
        public static final int mbridge_nativex_close = 2131231458;
        public static final int mbridge_nativex_cta_land_nor = 2131231459;
        public static final int mbridge_nativex_cta_land_pre = 2131231460;
        public static final int mbridge_nativex_cta_por_nor = 2131231461;
        public static final int mbridge_nativex_cta_por_pre = 2131231462;
        public static final int mbridge_nativex_full_land_close = 2131231463;
        public static final int mbridge_nativex_full_protial_close = 2131231464;
        public static final int mbridge_nativex_fullview_background = 2131231465;
        public static final int mbridge_nativex_pause = 2131231466;
        public static final int mbridge_nativex_play = 2131231467;
        public static final int mbridge_nativex_play_bg = 2131231468;
        public static final int mbridge_nativex_play_progress = 2131231469;
        /**
         * mbridge_nativex_sound1 through sound8 hold consecutive values 2131231470 to 2131231477. Any
         * arithmetic that steps across this run holds only while the values stay contiguous.
         */
        public static final int mbridge_nativex_sound1 = 2131231470;
        public static final int mbridge_nativex_sound2 = 2131231471;
        public static final int mbridge_nativex_sound3 = 2131231472;
        public static final int mbridge_nativex_sound4 = 2131231473;
        public static final int mbridge_nativex_sound5 = 2131231474;
        public static final int mbridge_nativex_sound6 = 2131231475;
        public static final int mbridge_nativex_sound7 = 2131231476;
        public static final int mbridge_nativex_sound8 = 2131231477;
        public static final int mbridge_nativex_sound_animation = 2131231478;
        public static final int mbridge_nativex_sound_bg = 2131231479;
        public static final int mbridge_nativex_sound_close = 2131231480;
        public static final int mbridge_nativex_sound_open = 2131231481;
        public static final int mbridge_order_layout_list_bg = 2131231482;
        public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231483;
        public static final int mbridge_reward_close = 2131231484;
        public static final int mbridge_reward_close_ec = 2131231485;
        public static final int mbridge_reward_end_close_shape_oval = 2131231486;
        public static final int mbridge_reward_end_land_shape = 2131231487;
        public static final int mbridge_reward_end_pager_logo = 2131231488;
        public static final int mbridge_reward_end_shape_oval = 2131231489;
        public static final int mbridge_reward_flag_cn = 2131231490;
        public static final int mbridge_reward_flag_en = 2131231491;
        public static final int mbridge_reward_more_offer_default_bg = 2131231492;
        public static final int mbridge_reward_notice = 2131231493;
        public static final int mbridge_reward_popview_close = 2131231494;
        public static final int mbridge_reward_shape_choice = 2131231495;
        public static final int mbridge_reward_shape_choice_rl = 2131231496;
        public static final int mbridge_reward_shape_end_pager = 2131231497;
        public static final int mbridge_reward_shape_mf_selector = 2131231498;
        public static final int mbridge_reward_shape_mof_like_normal = 2131231499;
        public static final int mbridge_reward_shape_mof_like_pressed = 2131231500;
        public static final int mbridge_reward_shape_order = 2131231501;
        public static final int mbridge_reward_shape_order_history = 2131231502;
        public static final int mbridge_reward_shape_progress = 2131231503;
        public static final int mbridge_reward_shape_videoend_buttonbg = 2131231504;
        public static final int mbridge_reward_sound_close = 2131231505;
        public static final int mbridge_reward_sound_open = 2131231506;
        /**
         * The two_title entries mostly come in _land and _por pairs per name.
         * mbridge_reward_two_title_zh and _zh_trad have no such pair and carry a single ID each.
         */
        public static final int mbridge_reward_two_title_arabia_land = 2131231507;
        public static final int mbridge_reward_two_title_arabia_por = 2131231508;
        public static final int mbridge_reward_two_title_en_land = 2131231509;
        public static final int mbridge_reward_two_title_en_por = 2131231510;
        public static final int mbridge_reward_two_title_france_land = 2131231511;
        public static final int mbridge_reward_two_title_france_por = 2131231512;
        public static final int mbridge_reward_two_title_germany_land = 2131231513;
        public static final int mbridge_reward_two_title_germany_por = 2131231514;
        public static final int mbridge_reward_two_title_japan_land = 2131231515;
        public static final int mbridge_reward_two_title_japan_por = 2131231516;
        public static final int mbridge_reward_two_title_korea_land = 2131231517;
        public static final int mbridge_reward_two_title_korea_por = 2131231518;
        public static final int mbridge_reward_two_title_russian_land = 2131231519;
        public static final int mbridge_reward_two_title_russian_por = 2131231520;
        public static final int mbridge_reward_two_title_zh = 2131231521;
        public static final int mbridge_reward_two_title_zh_trad = 2131231522;
        public static final int mbridge_reward_user = 2131231523;
        public static final int mbridge_reward_vast_end_close = 2131231524;
        public static final int mbridge_reward_vast_end_ok = 2131231525;
        public static final int mbridge_reward_video_icon = 2131231526;
        public static final int mbridge_reward_video_progress_bg = 2131231527;
        public static final int mbridge_reward_video_progressbar_bg = 2131231528;
        public static final int mbridge_reward_video_time_count_num_bg = 2131231529;
        public static final int mbridge_shape_btn = 2131231530;
        public static final int mbridge_shape_line = 2131231531;
        public static final int mbridge_shape_splash_corners_14 = 2131231532;
        public static final int mbridge_slide_hand = 2131231533;
        public static final int mbridge_slide_rightarrow = 2131231534;
        public static final int mbridge_splash_adchoice = 2131231535;
        public static final int mbridge_splash_button_bg_gray = 2131231536;
        public static final int mbridge_splash_button_bg_gray_55 = 2131231537;
        public static final int mbridge_splash_button_bg_green = 2131231538;
        public static final int mbridge_splash_close_bg = 2131231539;
        public static final int mbridge_splash_notice = 2131231540;
        public static final int mbridge_video_common_full_star = 2131231541;
        public static final int mbridge_video_common_full_while_star = 2131231542;
        /**
         * Last entry: 2131231543 minus the type base 0x7F080000 (2131230720) is 823, or 0x337. Entries
         * 689 through 823 give 135 drawables.
         */
        public static final int mbridge_video_common_half_star = 2131231543;

        /**
         * throw null raises NullPointerException; the class exists only to hold static fields.
         */
        public drawable() {
            throw null;
        }
    }

    public static final class font {
        public font() {
            throw null;
        }
    }

    /**
     * View and tag ID constants. Because they are static final ints, javac folds each value into the
     * referencing class. Edits here take effect in a caller only once that caller is recompiled, and a
     * caller holding the bare number never picks them up.
     */
    public static final class id {
        /**
         * 2131362499 is 0x7F0A02C3: package 0x7F, type 0x0A, entry 0x2C3 (707). The camelCase names
         * come first because 'A', 'C' and 'D' (0x41 to 0x44) sort below '_' (0x5F).
         */
        public static final int mbridgeAttached = 2131362499;
        public static final int mbridgeClicked = 2131362500;
        public static final int mbridgeDetached = 2131362501;
        /**
         * From here the underscore names follow in code-point order, each ID one above the last.
         */
        public static final int mbridge_animation_click_view = 2131362502;
        public static final int mbridge_bottom_finger_bg = 2131362503;
        public static final int mbridge_bottom_icon_iv = 2131362504;
        public static final int mbridge_bottom_item_rl = 2131362505;
        public static final int mbridge_bottom_iv = 2131362506;
        public static final int mbridge_bottom_play_bg = 2131362507;
        public static final int mbridge_bottom_ration = 2131362508;
        public static final int mbridge_bottom_title_tv = 2131362509;
        /**
         * The same name mbridge_bt_container also exists in R$layout as 2131558583. The two are
         * different numbers of different types (0x0A here, 0x0D there), so one cannot stand in for the
         * other.
         */
        public static final int mbridge_bt_container = 2131362510;
        public static final int mbridge_bt_container_root = 2131362511;
        public static final int mbridge_center_view = 2131362512;
        public static final int mbridge_choice_frl = 2131362513;
        public static final int mbridge_choice_one_countdown_tv = 2131362514;
        public static final int mbridge_cta_layout = 2131362515;
        public static final int mbridge_ec_layout_center = 2131362516;
        public static final int mbridge_ec_layout_top = 2131362517;
        public static final int mbridge_full_animation_content = 2131362518;
        public static final int mbridge_full_animation_player = 2131362519;
        public static final int mbridge_full_iv_close = 2131362520;
        public static final int mbridge_full_pb_loading = 2131362521;
        public static final int mbridge_full_player_parent = 2131362522;
        public static final int mbridge_full_rl_close = 2131362523;
        public static final int mbridge_full_rl_playcontainer = 2131362524;
        public static final int mbridge_full_tv_display_content = 2131362525;
        public static final int mbridge_full_tv_display_description = 2131362526;
        public static final int mbridge_full_tv_display_icon = 2131362527;
        public static final int mbridge_full_tv_display_title = 2131362528;
        public static final int mbridge_full_tv_feeds_star = 2131362529;
        public static final int mbridge_full_tv_install = 2131362530;
        public static final int mbridge_interstitial_iv_close = 2131362531;
        public static final int mbridge_interstitial_pb = 2131362532;
        public static final int mbridge_interstitial_wv = 2131362533;
        public static final int mbridge_iv_adbanner = 2131362534;
        public static final int mbridge_iv_adbanner_bg = 2131362535;
        public static final int mbridge_iv_appicon = 2131362536;
        public static final int mbridge_iv_close = 2131362537;
        public static final int mbridge_iv_flag = 2131362538;
        public static final int mbridge_iv_icon = 2131362539;
        public static final int mbridge_iv_iconbg = 2131362540;
        public static final int mbridge_iv_link = 2131362541;
        public static final int mbridge_iv_logo = 2131362542;
        public static final int mbridge_iv_pause = 2131362543;
        public static final int mbridge_iv_play = 2131362544;
        public static final int mbridge_iv_playend_pic = 2131362545;
        public static final int mbridge_iv_sound = 2131362546;
        public static final int mbridge_iv_sound_animation = 2131362547;
        public static final int mbridge_iv_vastclose = 2131362548;
        public static final int mbridge_iv_vastok = 2131362549;
        public static final int mbridge_layout_bottomLayout = 2131362550;
        public static final int mbridge_ll_loading = 2131362551;
        public static final int mbridge_ll_playerview_container = 2131362552;
        public static final int mbridge_lv_desc_tv = 2131362553;
        public static final int mbridge_lv_icon_iv = 2131362554;
        public static final int mbridge_lv_item_rl = 2131362555;
        public static final int mbridge_lv_iv = 2131362556;
        public static final int mbridge_lv_iv_bg = 2131362557;
        public static final int mbridge_lv_iv_burl = 2131362558;
        public static final int mbridge_lv_iv_cover = 2131362559;
        public static final int mbridge_lv_sv_starlevel = 2131362560;
        public static final int mbridge_lv_title_tv = 2131362561;
        public static final int mbridge_lv_tv_install = 2131362562;
        public static final int mbridge_more_offer_ll_item = 2131362563;
        public static final int mbridge_moreoffer_hls = 2131362564;
        public static final int mbridge_my_big_img = 2131362565;
        public static final int mbridge_native_ec_controller = 2131362566;
        public static final int mbridge_native_ec_layer_layout = 2131362567;
        public static final int mbridge_native_ec_layout = 2131362568;
        public static final int mbridge_native_endcard_feed_btn = 2131362569;
        public static final int mbridge_native_order_camp_controller = 2131362570;
        public static final int mbridge_native_order_camp_feed_btn = 2131362571;
        public static final int mbridge_native_pb = 2131362572;
        public static final int mbridge_native_rl_root = 2131362573;
        public static final int mbridge_nativex_webview_layout = 2131362574;
        public static final int mbridge_nativex_webview_layout_webview = 2131362575;
        public static final int mbridge_order_view_h_lv = 2131362576;
        public static final int mbridge_order_view_iv_close = 2131362577;
        public static final int mbridge_order_view_lv = 2131362578;
        public static final int mbridge_order_viewed_tv = 2131362579;
        public static final int mbridge_playercommon_ll_loading = 2131362580;
        public static final int mbridge_playercommon_ll_sur_container = 2131362581;
        public static final int mbridge_playercommon_rl_root = 2131362582;
        /**
         * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three distinct IDs,
         * 2131362583 to 2131362585, despite the shared stem.
         */
        public static final int mbridge_progress = 2131362583;
        public static final int mbridge_progressBar = 2131362584;
        public static final int mbridge_progressBar1 = 2131362585;
        public static final int mbridge_reward_bottom_widget = 2131362586;
        public static final int mbridge_reward_choice_one_like_iv = 2131362587;
        public static final int mbridge_reward_click_tv = 2131362588;
        public static final int mbridge_reward_cta_layout = 2131362589;
        public static final int mbridge_reward_desc_tv = 2131362590;
        public static final int mbridge_reward_end_card_item_iv = 2131362591;
        public static final int mbridge_reward_end_card_item_title_tv = 2131362592;
        public static final int mbridge_reward_end_card_like_tv = 2131362593;
        public static final int mbridge_reward_end_card_more_offer_rl = 2131362594;
        public static final int mbridge_reward_end_card_offer_title_rl = 2131362595;
        public static final int mbridge_reward_icon_riv = 2131362596;
        public static final int mbridge_reward_logo_iv = 2131362597;
        public static final int mbridge_reward_popview = 2131362598;
        public static final int mbridge_reward_root_container = 2131362599;
        public static final int mbridge_reward_segment_progressbar = 2131362600;
        public static final int mbridge_reward_stars_mllv = 2131362601;
        public static final int mbridge_reward_title_tv = 2131362602;
        public static final int mbridge_rl_content = 2131362603;
        public static final int mbridge_rl_mediaview_root = 2131362604;
        public static final int mbridge_rl_playing_close = 2131362605;
        public static final int mbridge_sound_switch = 2131362606;
        public static final int mbridge_sv_starlevel = 2131362607;
        public static final int mbridge_tag_icon = 2131362608;
        public static final int mbridge_tag_title = 2131362609;
        public static final int mbridge_temp_container = 2131362610;
        public static final int mbridge_textView = 2131362611;
        public static final int mbridge_text_layout = 2131362612;
        public static final int mbridge_textureview = 2131362613;
        public static final int mbridge_title_layout = 2131362614;
        public static final int mbridge_top_control = 2131362615;
        public static final int mbridge_top_finger_bg = 2131362616;
        public static final int mbridge_top_icon_iv = 2131362617;
        public static final int mbridge_top_item_rl = 2131362618;
        public static final int mbridge_top_iv = 2131362619;
        public static final int mbridge_top_play_bg = 2131362620;
        public static final int mbridge_top_ration = 2131362621;
        public static final int mbridge_top_title_tv = 2131362622;
        public static final int mbridge_tv_appdesc = 2131362623;
        public static final int mbridge_tv_apptitle = 2131362624;
        public static final int mbridge_tv_count = 2131362625;
        public static final int mbridge_tv_cta = 2131362626;
        public static final int mbridge_tv_desc = 2131362627;
        public static final int mbridge_tv_install = 2131362628;
        public static final int mbridge_tv_number = 2131362629;
        public static final int mbridge_tv_number_layout = 2131362630;
        public static final int mbridge_tv_reward_status = 2131362631;
        public static final int mbridge_tv_title = 2131362632;
        public static final int mbridge_tv_vasttag = 2131362633;
        public static final int mbridge_tv_vasttitle = 2131362634;
        public static final int mbridge_vec_btn = 2131362635;
        public static final int mbridge_vec_iv_close = 2131362636;
        public static final int mbridge_vec_iv_icon = 2131362637;
        public static final int mbridge_vec_tv_desc = 2131362638;
        public static final int mbridge_vec_tv_title = 2131362639;
        public static final int mbridge_vfpv = 2131362640;
        public static final int mbridge_vfpv_fl = 2131362641;
        public static final int mbridge_video_common_alertview_cancel_button = 2131362642;
        public static final int mbridge_video_common_alertview_confirm_button = 2131362643;
        public static final int mbridge_video_common_alertview_contentview = 2131362644;
        public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362645;
        public static final int mbridge_video_common_alertview_line = 2131362646;
        public static final int mbridge_video_common_alertview_titleview = 2131362647;
        public static final int mbridge_video_progress_bar = 2131362648;
        public static final int mbridge_video_templete_container = 2131362649;
        public static final int mbridge_video_templete_progressbar = 2131362650;
        public static final int mbridge_video_templete_videoview = 2131362651;
        public static final int mbridge_video_templete_webview_parent = 2131362652;
        public static final int mbridge_videoview_bg = 2131362653;
        public static final int mbridge_view_cover = 2131362654;
        public static final int mbridge_viewgroup_ctaroot = 2131362655;
        public static final int mbridge_windwv_close = 2131362656;
        /**
         * Last entry: 2131362657 is 865 (0x361) above the type base 0x7F0A0000. Entries 0x2C3 through
         * 0x361 give 159 IDs.
         */
        public static final int mbridge_windwv_content_rl = 2131362657;

        /**
         * throw null makes any instantiation fail with NullPointerException; use the fields
         * statically.
         */
        public id() {
            throw null;
        }
    }

    public static final class integer {
        /**
         * throw null raises NullPointerException, so this holder is never instantiated.
         */
        public integer() {
            throw null;
        }
    }

    public static final class interpolator {
        /**
         * Construction always fails: throw null raises a NullPointerException.
         */
        public interpolator() {
            throw null;
        }
    }

    /**
     * Layout resource IDs: 37 constants from 2131558583 (0x7F0D00B7) to 2131558619 (0x7F0D00DB), one
     * apart in name order.
     */
    public static final class layout {
        public static final int mbridge_bt_container = 2131558583;
        public static final int mbridge_cm_alertview = 2131558584;
        public static final int mbridge_cm_feedbackview = 2131558585;
        public static final int mbridge_cm_loading_layout = 2131558586;
        public static final int mbridge_interstitial_activity = 2131558587;
        public static final int mbridge_more_offer_activity = 2131558588;
        public static final int mbridge_nativex_fullbasescreen = 2131558589;
        public static final int mbridge_nativex_fullscreen_top = 2131558590;
        public static final int mbridge_nativex_mbmediaview = 2131558591;
        public static final int mbridge_nativex_playerview = 2131558592;
        public static final int mbridge_order_layout_item = 2131558593;
        public static final int mbridge_order_layout_list_landscape = 2131558594;
        public static final int mbridge_order_layout_list_portrait = 2131558595;
        public static final int mbridge_playercommon_player_view = 2131558596;
        public static final int mbridge_reward_activity_video_templete = 2131558597;
        public static final int mbridge_reward_activity_video_templete_transparent = 2131558598;
        public static final int mbridge_reward_clickable_cta = 2131558599;
        public static final int mbridge_reward_end_card_layout_landscape = 2131558600;
        public static final int mbridge_reward_end_card_layout_portrait = 2131558601;
        public static final int mbridge_reward_end_card_more_offer_item = 2131558602;
        public static final int mbridge_reward_endcard_h5 = 2131558603;
        public static final int mbridge_reward_endcard_native_half_landscape = 2131558604;
        public static final int mbridge_reward_endcard_native_half_portrait = 2131558605;
        public static final int mbridge_reward_endcard_native_hor = 2131558606;
        public static final int mbridge_reward_endcard_native_land = 2131558607;
        public static final int mbridge_reward_endcard_vast = 2131558608;
        /**
         * The numeric suffixes are only part of the names. In code-point order the unsuffixed name
         * comes first, then _302, _802 and _904, with _bottom last because digits sort below letters.
         */
        public static final int mbridge_reward_layer_floor = 2131558609;
        public static final int mbridge_reward_layer_floor_302 = 2131558610;
        public static final int mbridge_reward_layer_floor_802 = 2131558611;
        public static final int mbridge_reward_layer_floor_904 = 2131558612;
        public static final int mbridge_reward_layer_floor_bottom = 2131558613;
        public static final int mbridge_reward_more_offer_view = 2131558614;
        public static final int mbridge_reward_videoend_cover = 2131558615;
        public static final int mbridge_reward_videoview_item = 2131558616;
        public static final int mbridge_reward_view_tag_item = 2131558617;
        /**
         * Orientation variants are two separate IDs, 2131558618 and 2131558619, and neither stands in
         * for the other.
         */
        public static final int mbridge_same_choice_one_layout_landscape = 2131558618;
        public static final int mbridge_same_choice_one_layout_portrait = 2131558619;

        /**
         * throw null prevents instantiation with a NullPointerException.
         */
        public layout() {
            throw null;
        }
    }

    public static final class menu {
        /**
         * throw null raises NullPointerException, so no instance of this class exists.
         */
        public menu() {
            throw null;
        }
    }

    public static final class mipmap {
        /**
         * Throwing null fails construction with NullPointerException; this class is never
         * instantiated.
         */
        public mipmap() {
            throw null;
        }
    }

    public static final class plurals {
        /**
         * throw null makes the constructor always fail with NullPointerException.
         */
        public plurals() {
            throw null;
        }
    }

    public static final class raw {
        /**
         * throw null raises NullPointerException, so this holder cannot be constructed.
         */
        public raw() {
            throw null;
        }
    }

    /**
     * String resource IDs. 2131886493 is 0x7F12019D, and the 18 entries end at 0x7F1201AE.
     */
    public static final class string {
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
        public string() {
            throw null;
        }
    }

    public static final class style {
        /**
         * 2131952828 is 0x7F1304BC; the four styles follow it one by one.
         */
        public static final int mbridge_common_activity_style = 2131952828;
        public static final int mbridge_reward_theme = 2131952829;
        public static final int mbridge_transparent_common_activity_style = 2131952830;
        public static final int mbridge_transparent_theme = 2131952831;

        public style() {
            throw null;
        }
    }

    public static final class styleable {
        /**
         * Entries are attr-type IDs (prefix 0x7F04), kept in ascending order.
         */
        public static final int[] singleAttrIds = {2130969164};
        public static final int[] pairAttrIds = {2130968864, 2130969788};

        public styleable() {
            throw null;
        }
    }

    public static final class transition {
        /**
         * throw null makes construction fail with NullPointerException, blocking any instance.
         */
        public transition() {
            throw null;
        }
    }

    public static final class xml {
        /**
         * throw null raises NullPointerException, so this class is never instantiated.
         */
        public xml() {
            throw null;
        }
    }
}
