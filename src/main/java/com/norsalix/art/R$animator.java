package com.norsalix.art;

public final class R$animator {
    /**
     * throw null raises a NullPointerException, so this class cannot be instantiated.
     */
    public R$animator() {
        throw null;
    }
}
