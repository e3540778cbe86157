package com.norsalix.art;

public final class R$menu {
    /**
     * throw null raises NullPointerException, so no instance of this class exists.
     */
    public R$menu() {
        throw null;
    }
}
