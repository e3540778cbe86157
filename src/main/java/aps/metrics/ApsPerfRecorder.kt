/*
 * Collects one ad request's fetch outcome, bid id and bid event into a single shared performance
 * model.
 */
package aps.metrics

import com.amazon.aps.shared.metrics.model.ApsMetricsPerfAaxBidEvent
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfAdFetchEvent
import com.amazon.aps.shared.metrics.model.ApsMetricsPerfModel
import com.amazon.aps.shared.metrics.model.ApsMetricsResult

class ApsPerfRecorder {
    val model = ApsMetricsPerfModel()

    fun recordFetchResult(result: ApsMetricsResult, endTime: Long) {
        // Creates the fetch event only on first call; later calls reuse it and overwrite result
        // and end time.
        model.fetchEvent = model.fetchEvent ?: ApsMetricsPerfAdFetchEvent(result)
        model.fetchEvent?.result = result
        model.fetchEvent?.endTime = endTime
    }

    fun recordBidId(bidId: String?) {
        // A null id is ignored, keeping any earlier one.
        if (bidId != null) {
            model.bidId = bidId
        }
    }

    fun recordBidEvent(event: ApsMetricsPerfAaxBidEvent?) {
        // Unlike the bid id, a null event clears the stored one.
        model.bidEvent = event
    }
}
