package wrappers;

import streams.Source;

/**
 * @param <T> the type of the emitted values
 */
public final class ValueWrapper<T> extends Source<T> {
}
