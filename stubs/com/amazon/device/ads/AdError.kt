// Stand-in for Amazon APS (com.amazon.device.ads.AdError), which no registry serves: the type of
// the error a failed bid request reports. The placeholder bids here always fill.
package com.amazon.device.ads

class AdError
