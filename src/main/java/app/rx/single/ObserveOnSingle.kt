package app.rx.single

/**
 * RxJava 2's Single.observeOn operator: delivers the source's result on the given scheduler.
 */
typealias ObserveOnSingle<T> = io.reactivex.internal.operators.single.SingleObserveOn<T>
