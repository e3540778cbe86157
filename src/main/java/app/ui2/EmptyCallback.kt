/*
 * A shared lambda that takes no arguments and does nothing, for callers that need a callback.
 */
package app.ui2

val EmptyCallback = { }
