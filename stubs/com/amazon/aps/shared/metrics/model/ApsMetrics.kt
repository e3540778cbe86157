// Stand-in for Amazon APS's performance-metrics models (com.amazon.aps.shared.metrics.model), which
// no registry serves: the plain holders the app's APS metrics recorder fills. Nothing sends them.
package com.amazon.aps.shared.metrics.model

/** The outcome of a bid fetch. */
enum class ApsMetricsResult { Success, Failure }

/** When and how one bid fetch ended. */
class ApsMetricsPerfAdFetchEvent(var result: ApsMetricsResult) {
    var endTime: Long = 0
}

/** A bid event of the ad exchange. */
class ApsMetricsPerfAaxBidEvent

/** The metrics of one bid: its fetch, id and bid event. */
class ApsMetricsPerfModel {
    var fetchEvent: ApsMetricsPerfAdFetchEvent? = null
    var bidId: String? = null
    var bidEvent: ApsMetricsPerfAaxBidEvent? = null
}
