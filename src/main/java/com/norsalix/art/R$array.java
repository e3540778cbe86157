package com.norsalix.art;

public final class R$array {
    /**
     * Throwing null fails with NullPointerException, so no instance of this holder exists.
     */
    public R$array() {
        throw null;
    }
}
