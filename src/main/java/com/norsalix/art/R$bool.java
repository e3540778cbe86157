package com.norsalix.art;

public final class R$bool {
    /**
     * throw null makes construction fail with NullPointerException; nothing here is instance
     * state.
     */
    public R$bool() {
        throw null;
    }
}
