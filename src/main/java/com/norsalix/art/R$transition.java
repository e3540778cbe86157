package com.norsalix.art;

public final class R$transition {
    /**
     * throw null makes construction fail with NullPointerException, blocking any instance.
     */
    public R$transition() {
        throw null;
    }
}
