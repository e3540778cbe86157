// Stand-in for channel.ReceiveOutcome, the renamed kotlinx.coroutines ChannelResult of a receive: a
// value, or Closed with the cause the channel was closed with.
package channel

import kotlinx.coroutines.channels.ClosedReceiveChannelException

class ReceiveOutcome(val holder: Any?) {
    class Closed(val cause: Throwable?)

    fun getOrThrow(): Any? {
        if (holder is Closed) {
            throw holder.cause ?: ClosedReceiveChannelException("Channel was closed")
        }
        return holder
    }
}
