package com.norsalix.art;

public final class R$integer {
    /**
     * throw null raises NullPointerException, so this holder is never instantiated.
     */
    public R$integer() {
        throw null;
    }
}
