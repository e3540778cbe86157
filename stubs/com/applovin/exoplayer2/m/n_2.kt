// Stand-in for com.applovin.exoplayer2.m.n_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): the video renderer's event dispatcher
// (a_2). No AppLovin video plays here, so no event reaches it.
package com.applovin.exoplayer2.m

class n_2 {
    class a_2 {
        companion object {
            fun f(dispatcher: a_2, decoderName: String?) {
            }
        }
    }
}
