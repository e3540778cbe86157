// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdSize), which no registry serves: the slot
// and size a bid is asked for.
package com.amazon.device.ads

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    /** A video slot of the given player size. */
    class DTBVideo(width: Int, height: Int, slotUUID: String) : DTBAdSize(width, height, slotUUID)
}
