package wrappers;

import streams.Source;

/**
 * Base for sources that read values of type {@code T} and emit values of type {@code U}.
 *
 * @param <T> the type of the input values
 * @param <U> the type of the emitted values
 */
public abstract class ResultMapper<T, U> extends Source<U> {
}
