package com.norsalix.art;

public final class R$font {
    public R$font() {
        throw null;
    }
}
