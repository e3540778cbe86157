// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdResponse), which no registry serves: a bid
// for the slots a request asked for.
package com.amazon.device.ads

class DTBAdResponse(val sizes: List<DTBAdSize>)
