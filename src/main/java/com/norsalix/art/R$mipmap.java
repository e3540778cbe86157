package com.norsalix.art;

public final class R$mipmap {
    /**
     * Throwing null fails construction with NullPointerException; this class is never
     * instantiated.
     */
    public R$mipmap() {
        throw null;
    }
}
