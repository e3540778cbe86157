// Stand-in for com.applovin.exoplayer2.l.m_2, a renamed class of the ExoPlayer copy that AppLovin's
// SDK bundles (the served SDK holds it under another name): a set of event flags.
package com.applovin.exoplayer2.l

class m_2
