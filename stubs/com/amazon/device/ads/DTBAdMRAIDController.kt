// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdMRAIDController), which no registry serves:
// the type of the controller of an APS rich-media ad. No APS ad renders here.
package com.amazon.device.ads

abstract class DTBAdMRAIDController
