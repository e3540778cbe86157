/*
 * Declares a final ResultMapper whose input and output types can differ.
 */
package wrappers;

public final class MappedWrapper<T, R> extends wrappers.ResultMapper<T, R> {
}
