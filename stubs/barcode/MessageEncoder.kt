// Stand-in for barcode.MessageEncoder, the renamed encoder step of a Data Matrix barcode writer
// (ZXing's datamatrix Encoder, which the library keeps package-private): encodes the text from the
// state's position in one encodation.
package barcode

interface MessageEncoder {
    fun encode(context: EncodingState)
}
