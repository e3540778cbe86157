// Stand-in for com.applovin.exoplayer2.c.e_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): decoder counters.
package com.applovin.exoplayer2.c

class e_2
