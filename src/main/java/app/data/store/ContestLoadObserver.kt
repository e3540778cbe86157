/*
 * Writes a contest list fetch result into ContestRepository's contests LiveData and clears its
 * loading flag; only success sets loaded.
 */
package app.data.store

import app.rx.core.Disposable
import app.rx.observer.ResultObserver
import com.norsalix.art.model.ContestList

class ContestLoadObserver(private val repository: ContestRepository) :
    ResultObserver<ContestList> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: ContestList) {
        repository.contests.setValue(
            Resource(
                ResourceStatus.SUCCESS,
                t,
                null
            )
        )
        repository.loading = false
        repository.loaded = true
    }

    override fun onError(e: Throwable) {
        e.message
        // On failure loaded stays as it was and the ERROR carries e.message, which may be null.
        repository.contests.setValue(
            Resource(
                ResourceStatus.ERROR, null,
                e.message
            )
        )
        repository.loading = false
    }
}
