package app.rx.observer

/**
 * RxJava 2's SingleObserver: onSubscribe, then either onSuccess with the one result or onError.
 */
typealias ResultObserver<T> = io.reactivex.SingleObserver<T>
