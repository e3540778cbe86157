/*
 * A MutableLiveData that raises its pending flag whenever a value is set and wraps each observer
 * in a PendingObserver built with this LiveData.
 */
package billing

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class PendingLiveData<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // The wrapper gets this LiveData alongside the real observer
        super.observe(owner, PendingObserver(this, observer))
    }

    @MainThread
    override fun setValue(value: T) {
        // postValue also ends up here on the main thread, so posted values raise the flag too.
        pending.set(true)
        super.setValue(value)
    }
}
