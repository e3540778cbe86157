// Stand-in for barcode.EncodingState, the renamed state of a Data Matrix barcode writer (ZXing's
// datamatrix EncoderContext, package-private in the library): the message, the position reached,
// the codewords written, the encodation to switch to, and the smallest symbol that holds the
// codewords so far.
package barcode

class EncodingState(val message: String) {
    /** A symbol size, by the number of data codewords it holds. */
    class SymbolInfo(val dataCapacity: Int)

    var position = 0
    /** The encodation to switch to next, -1 to stay. */
    var nextEncoding = -1
    private val codewords = StringBuilder()
    var symbolInfo = SymbolInfo(CAPACITIES[0])
        private set

    fun hasMoreCharacters(): Boolean = position < message.length

    fun currentChar(): Char = message[position]

    fun codewordCount(): Int = codewords.length

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    /** Picks the smallest square symbol whose data capacity holds this many codewords. */
    fun updateSymbolInfo(length: Int) {
        if (length > symbolInfo.dataCapacity) {
            val capacity = CAPACITIES.firstOrNull { it >= length }
                ?: throw IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: $length")
            symbolInfo = SymbolInfo(capacity)
        }
    }

    companion object {
        /** Data codewords of the square Data Matrix symbols, 10x10 to 144x144. */
        private val CAPACITIES = intArrayOf(3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368,
            456, 576, 696, 816, 1050, 1304, 1558)
    }
}
