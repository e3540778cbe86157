/*
 * Declares a final ResultMapper whose emitted values keep the input type.
 */
package wrappers;

public final class ThirdWrapper<T> extends ResultMapper<T, T> {}
