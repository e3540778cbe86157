package com.norsalix.art;

public final class R$style {
    /**
     * 2131952828 is 0x7F1304BC; the four styles follow it one by one.
     */
    public static final int mbridge_common_activity_style = 2131952828;
    public static final int mbridge_reward_theme = 2131952829;
    public static final int mbridge_transparent_common_activity_style = 2131952830;
    public static final int mbridge_transparent_theme = 2131952831;

    public R$style() {
        throw null;
    }
}
