/*
 * Shared callback whose invoke does nothing.
 */
package app.ui2

/**
 * 空实现的无参回调。
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
