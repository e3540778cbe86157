// Stand-in for encodation.EncodationRules, the renamed look-ahead of a Data Matrix barcode writer
// (ZXing's HighLevelEncoder.lookAheadTest, package-private in the library). This short form keeps
// Base 256 (5) while bytes above 127 come and ASCII (0) for 7-bit text.
package encodation

object EncodationRules {
    const val ASCII = 0
    const val BASE256 = 5

    @JvmStatic
    fun lookAheadTest(message: CharSequence, startPosition: Int, currentMode: Int): Int {
        if (startPosition >= message.length) {
            return currentMode
        }
        return if (message[startPosition].code > 127) BASE256 else ASCII
    }
}
