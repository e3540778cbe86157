package app.rx.core

/**
 * RxJava 2's Disposable, handed to a ResultObserver when it subscribes.
 */
typealias Disposable = io.reactivex.disposables.Disposable
