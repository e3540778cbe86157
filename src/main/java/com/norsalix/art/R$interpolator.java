package com.norsalix.art;

public final class R$interpolator {
    /**
     * Construction always fails: throw null raises a NullPointerException.
     */
    public R$interpolator() {
        throw null;
    }
}
