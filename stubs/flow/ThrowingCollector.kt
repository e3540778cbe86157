// Stand-in for flow.ThrowingCollector, the renamed kotlinx.coroutines collector (internal there)
// that fails on any value, left behind by a flow that already failed.
package flow

class ThrowingCollector(private val error: Throwable) : FlowCollector {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
