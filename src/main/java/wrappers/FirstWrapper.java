package wrappers;

/**
 * @param <T> the type of the input and emitted values
 */
public final class FirstWrapper<T> extends wrappers.ResultMapper<T, T> {
}
