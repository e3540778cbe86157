package com.norsalix.art;

public final class R$plurals {
    /**
     * throw null makes the constructor always fail with NullPointerException.
     */
    public R$plurals() {
        throw null;
    }
}
