package encoding;

import androidx.annotation.NonNull;

import encoders.TypeEncoder;

/**
 * Registry to which encoders are added.
 *
 * @param <T> The type of the registry itself.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    /**
     * Registers a {@link TypeEncoder} for a Java class.
     *
     * @param <U>     The class as which the object will be encoded.
     * @param encoder The {@link TypeEncoder}.
     * @return The registry.
     */
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> c, @NonNull TypeEncoder<? super U> encoder);
}
