/*
 * Gives implementers one read-only property holding a DTBAdMRAIDController.
 */
package ads2

import com.amazon.device.ads.DTBAdMRAIDController

interface ApsMraidProvider {
    val apsMraidHandler: DTBAdMRAIDController
}
