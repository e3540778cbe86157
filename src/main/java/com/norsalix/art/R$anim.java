package com.norsalix.art;

public final class R$anim {
    /**
     * 2130771997 is 0x7F01001D: package 0x7F, type 0x01, entry 0x1D.
     */
    public static final int mbridge_reward_activity_open = 2130771997;
    public static final int mbridge_reward_activity_stay = 2130771998;

    public R$anim() {
        throw null;
    }
}
