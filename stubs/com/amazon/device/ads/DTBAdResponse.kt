// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdResponse), which no registry serves. No bid
// ever succeeds here, so no instance is made.
package com.amazon.device.ads

abstract class DTBAdResponse
