// Stand-in for com.applovin.exoplayer2.b.g_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): the audio renderer's event dispatcher
// (a_2). No AppLovin video plays here, so no event reaches it.
package com.applovin.exoplayer2.b

import com.applovin.exoplayer2.c.e_2

class g_2 {
    class a_2 {
        companion object {
            fun b(dispatcher: a_2, counters: e_2?) {
            }
        }
    }
}
