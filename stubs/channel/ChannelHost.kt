// Stand-in for channel.ChannelHost, the renamed receive side of a kotlinx.coroutines channel; it
// receives from a served kotlinx.coroutines channel.
package channel

import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException

class ChannelHost(private val channel: ReceiveChannel<Any?>) {
    suspend fun receiveResult(): ReceiveOutcome {
        val result = channel.receiveCatching()
        return if (result.isClosed) ReceiveOutcome(ReceiveOutcome.Closed(result.exceptionOrNull())) else ReceiveOutcome(result.getOrNull())
    }

    fun cancel(cause: CancellationException?) {
        channel.cancel(cause)
    }
}
