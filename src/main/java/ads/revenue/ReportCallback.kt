package ads.revenue

import ef.b_2
import ef.d_2
import ef.e0_2

/**
 * Both callbacks are empty, so sending results are never inspected.
 */
internal class ReportCallback : d_2<Void?> {
    override fun a(call: b_2<Void?>, t: Throwable) {
    }

    override fun b(call: b_2<Void?>, response: e0_2<Void?>) {
    }
}
