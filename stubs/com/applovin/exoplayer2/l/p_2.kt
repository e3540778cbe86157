// Stand-in for com.applovin.exoplayer2.l.p_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): the listener set, with its two kinds of
// event callback.
package com.applovin.exoplayer2.l

class p_2 {
    interface a_2<T> {
        fun invoke(listener: T, flags: m_2)
    }

    interface b_2<T> {
        fun invoke(listener: T)
    }
}
