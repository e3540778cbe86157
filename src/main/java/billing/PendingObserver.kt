package billing

import androidx.lifecycle.Observer

/**
 * Delivers each value of its PendingLiveData once: the first observer to get a value takes it, and
 * the others skip it.
 */
class PendingObserver<T>(private val liveData: PendingLiveData<T>, private val observer: Observer<in T>) : Observer<T> {
    override fun onChanged(value: T) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
