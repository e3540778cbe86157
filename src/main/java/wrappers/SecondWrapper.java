/*
 * Declares a final ResultMapper whose emitted values keep the input type.
 */
package wrappers;

public final class SecondWrapper<T> extends ResultMapper<T, T> {
}
