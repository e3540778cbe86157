// Stand-in for com.applovin.exoplayer2.a.a_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): the analytics collector's event
// dispatch. No AppLovin video plays here, so no event reaches it.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.m_2

class a_2 {
    companion object {
        fun R(eventTime: b_2.a_2?, counters: e_2?, listener: b_2?) {
        }

        fun E(eventTime: b_2.a_2?, decoderName: String?, listener: b_2?) {
        }

        fun M(collector: a_2?, player: an?, listener: b_2?, flags: m_2) {
        }
    }
}
