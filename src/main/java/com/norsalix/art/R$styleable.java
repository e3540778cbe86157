package com.norsalix.art;

public final class R$styleable {
    /**
     * Entries are attr-type IDs (prefix 0x7F04), kept in ascending order.
     */
    public static final int[] singleAttrIds = {2130969164};
    public static final int[] pairAttrIds = {2130968864, 2130969788};

    public R$styleable() {
        throw null;
    }
}
