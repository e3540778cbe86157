// Stand-in for the encoder type that encoding.EncoderRegistry registers per class: a renamed
// interface of an encoders library that no registry serves under this name. The code calls none of
// its members, so it declares none.
package encoders;

public interface TypeEncoder<T> {
}
