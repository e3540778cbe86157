package app.callbacks

/**
 * A no-argument factory for a value of type T, called like a function. The app.ui paint and
 * animator providers implement it, so an instance can feed `lazy(...)` or be invoked directly.
 */
interface AnimationEndCallback<T> : () -> T {
    override fun invoke(): T
}
