/*
 * A typed, no-argument lambda that does nothing, passed where an action is required.
 */
package app.ui2

val NoOpAction: () -> Unit = {}
