// Stand-in for flow.FlowCollector, the renamed kotlinx.coroutines flow collector: takes the values
// a flow emits.
package flow

interface FlowCollector {
    suspend fun emit(value: Any?)
}
