// Stand-in for com.applovin.exoplayer2.a.b_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): the analytics listener, with its event
// time (a_2).
package com.applovin.exoplayer2.a

interface b_2 {
    class a_2(val realtimeMs: Long)
}
