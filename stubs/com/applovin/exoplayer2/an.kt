// Stand-in for com.applovin.exoplayer2.an, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): the player whose events are reported.
package com.applovin.exoplayer2

class an
