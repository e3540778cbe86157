package app.rx.single

/**
 * RxJava 2's Single.create operator: runs the SingleOnSubscribe source once per subscriber.
 */
typealias SingleSource<T> = io.reactivex.internal.operators.single.SingleCreate<T>
