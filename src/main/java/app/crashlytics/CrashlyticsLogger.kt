/*
 * Collects unrelated services in one class that keeps no instance state. encode writes a
 * length-prefixed, position-scrambled block of codewords into an EncodingState, and trimStackTrace
 * caps repeated windows of frames. The class also makes empty TreeMaps, logs under the
 * FirebaseCrashlytics tag behind a level check, delegates component creation to the instance-id
 * Registrar, and has a suspending loop that forwards channel results to a FlowCollector. The
 * methods share nothing, so call order does not matter between them.
 */
package app.crashlytics

import android.util.Log
import barcode.EncodingState
import barcode.MessageEncoder
import channel.ChannelHost
import channel.ReceiveOutcome
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.iid.Registrar
import encodation.EncodationRules
import factory.MapFactory
import flow.FlowCollector
import flow.ThrowingCollector
import markers.Sentinel
import stacktrace.FrameTrimmer
import java.util.TreeMap
import java.util.concurrent.CancellationException

/**
 * The class has no fields, so the companion's instance and logger objects behave the same.
 */
class CrashlyticsLogger : MessageEncoder, FrameTrimmer, MapFactory, ComponentFactory<Any> {

    // Writes the collected characters as one length-prefixed base 256 block
    override fun encode(context: EncodingState) {
        val buffer = StringBuilder()
        // Placeholder for the length prefix; it stays zero unless more characters follow this
        // block or padding is needed.
        buffer.append('\u0000')
        while (context.hasMoreCharacters()) {
            buffer.append(context.currentChar())
            val position = ++context.position
            // Characters are taken until the look-ahead at the next position returns anything
            // other than 5; then nextEncoding is set to 0 and the block ends.
            if (EncodationRules.lookAheadTest(context.message, position, 5) != 5) {
                context.nextEncoding = 0
                break
            }
        }
        val dataCount = buffer.length - 1
        // The size counts codewords already written, the data and one prefix byte, and it is
        // passed to updateSymbolInfo before the leftover capacity is checked.
        val currentSize = context.codewordCount() + dataCount + 1
        context.updateSymbolInfo(currentSize)
        val mustPad = context.symbolInfo.dataCapacity - currentSize > 0
        if (context.hasMoreCharacters() || mustPad) {
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: $dataCount")
                }
                // Two-byte length: 300 data characters give 300/250+249 = 250 and 300%250 = 50,
                // and the upper bound 1555 gives 6+249 = 255 for the first byte.
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }
        val length = buffer.length
        for (i in 0 until length) {
            val ch = buffer[i]
            // each codeword is scrambled by its position before it is written
            var codeword = (context.codewordCount() + 1) * 149 % 255 + 1 + ch.code
            // With 0 codewords written before, the offset is 149 % 255 + 1 = 150, so a character
            // code of 120 gives 270, which wraps to 14.
            if (codeword > 255) {
                codeword -= 256
            }
            context.writeCodeword(codeword.toChar())
        }
    }

    // Collapses runs of repeated frame sequences
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Records the last index at which each frame was seen. When a frame reappears, the gap
        // since it was last seen is the candidate window, and that window counts as a repeat only
        // if it fits in the array and matches the previous window element by element.
        val lastIndexOf = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var trimmedSize = 0
        var repetitions = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexOf[element]
            var lastHandled = index
            var isRepeat = false
            if (previousIndex != null) {
                val windowSize = index - previousIndex
                if (index + windowSize <= elements.size) {
                    isRepeat = true
                    for (offset in 0 until windowSize) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            isRepeat = false
                            break
                        }
                    }
                }
            }
            if (previousIndex != null && isRepeat) {
                val windowSize = index - previousIndex
                // At most nine repeats are copied after the window first appears, so ten
                // consecutive copies survive; further repeats are skipped but still move the index
                // past the window.
                if (repetitions < 10) {
                    System.arraycopy(elements, index, trimmed, trimmedSize, windowSize)
                    trimmedSize += windowSize
                    repetitions++
                }
                lastHandled = windowSize - 1 + index
            } else {
                trimmed[trimmedSize] = elements[index]
                trimmedSize++
                repetitions = 1
            }
            lastIndexOf[element] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedSize)
        System.arraycopy(trimmed, 0, result, 0, trimmedSize)
        // For A B A B A B no window exceeds the limit and trimmedSize reaches 6, so the original
        // array is returned; the cast holds because the first trimmedSize slots are all filled.
        if (trimmedSize < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return result as Array<StackTraceElement>
        }
        return elements
    }

    override fun construct(): Any {
        // Each call returns a new empty TreeMap with natural key ordering, so keys put into it
        // must be mutually Comparable or insertion throws ClassCastException.
        return TreeMap<Any, Any>()
    }

    fun canLog(level: Int): Boolean {
        // INFO (4) and higher levels, including the WARN used by warn, always pass; DEBUG (3) and
        // VERBOSE (2) pass only when Log.isLoggable enables them for the tag.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun debug(message: String) {
        if (canLog(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun verbose(message: String) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun warn(message: String, error: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", message, error)
        }
    }

    /**
     * A new Registrar is built on every call, and the !! turns a null from the factory into a
     * NullPointerException.
     */
    override fun create(container: ComponentContainer): Any {
        // The first of the instance-id registrar's components makes FirebaseInstanceId.
        return Registrar().components[0].factory.create(container)!!
    }

    companion object {

        @JvmField
        var current: CrashlyticsLogger? = null

        @JvmField
        val EMPTY = Sentinel("EMPTY")

        @JvmField
        val OFFER_SUCCESS = Sentinel("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = Sentinel("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = Sentinel("POLL_FAILED")

        @JvmField
        val ENQUEUE_FAILED = Sentinel("ENQUEUE_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = Sentinel("ON_CLOSE_HANDLER_INVOKED")

        @JvmField
        val instance = CrashlyticsLogger()

        @JvmField
        val NO_DECISION = Sentinel("NO_DECISION")

        @JvmField
        val logger = CrashlyticsLogger()

        // Emits everything received from the channel; when consume is set the channel is cancelled afterwards
        @JvmStatic
        suspend fun emitAllFromChannel(collector: FlowCollector, channel: ChannelHost, consume: Boolean) {
            // collectors that only throw are rejected before anything is received
            if (collector is ThrowingCollector) {
                throw NullPointerException()
            }
            // Every throwable raised in the loop, including a close cause rethrown below, reaches
            // the catch, so a consuming call cancels the channel before the throwable propagates.
            try {
                while (true) {
                    val result: ReceiveOutcome = channel.receiveResult()
                    val holder = result.holder
                    // A closed result without a cause ends the loop normally; a closed result with
                    // a cause is thrown as a failure.
                    if (holder is ReceiveOutcome.Closed) {
                        val closeCause = holder.cause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        break
                    }
                    collector.emit(result.getOrThrow())
                }
            } catch (e: Throwable) {
                if (consume) {
                    // A CancellationException is passed to cancel unchanged, and any other failure
                    // becomes the cause of a new one; the original throwable is still what gets
                    // rethrown.
                    var cancellation = e as? CancellationException
                    if (cancellation == null) {
                        cancellation = CancellationException("Channel was consumed, consumer had failed")
                        cancellation.initCause(e)
                    }
                    channel.cancel(cancellation)
                }
                throw e
            }
            // This point is reached only when the channel closes normally, so a consuming call
            // cancels with a null cause.
            if (consume) {
                channel.cancel(null)
            }
        }

    }

}
