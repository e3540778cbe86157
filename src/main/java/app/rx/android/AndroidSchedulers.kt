package app.rx.android

/**
 * RxAndroid's schedulers; mainThread() delivers results on the main looper.
 */
typealias AndroidSchedulers = io.reactivex.android.schedulers.AndroidSchedulers
