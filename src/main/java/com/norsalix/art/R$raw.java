package com.norsalix.art;

public final class R$raw {
    /**
     * throw null raises NullPointerException, so this holder cannot be constructed.
     */
    public R$raw() {
        throw null;
    }
}
