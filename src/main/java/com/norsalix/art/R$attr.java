package com.norsalix.art;

public final class R$attr {
    /**
     * 2130969370 is 0x7F04031A; the six IDs run one apart to 0x7F04031F.
     */
    public static final int mbridge_click = 2130969370;
    public static final int mbridge_data = 2130969371;
    public static final int mbridge_effect = 2130969372;
    public static final int mbridge_effect_strategy = 2130969373;
    public static final int mbridge_report = 2130969374;
    public static final int mbridge_strategy = 2130969375;

    public R$attr() {
        throw null;
    }
}
