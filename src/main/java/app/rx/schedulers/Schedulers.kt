package app.rx.schedulers

import io.reactivex.Scheduler

/**
 * RxJava 2's shared schedulers under the field names the data stores read.
 */
object Schedulers {
    /**
     * The cached I/O thread pool, for blocking network and disk work.
     */
    @JvmField
    val IO: Scheduler = io.reactivex.schedulers.Schedulers.io()
}
