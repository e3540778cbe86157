// Stand-in for the base class of the stream sources in wrappers/: a renamed class of a reactive
// streams library that no registry serves under this name. The wrappers call none of its members,
// so it declares none.
package streams;

public class Source<T> {
}
