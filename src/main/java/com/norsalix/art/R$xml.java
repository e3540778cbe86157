package com.norsalix.art;

public final class R$xml {
    /**
     * throw null raises NullPointerException, so this class is never instantiated.
     */
    public R$xml() {
        throw null;
    }
}
