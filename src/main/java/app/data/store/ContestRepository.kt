/*
 * Starts one contest list fetch when constructed: publishes LOADING, marks loading, then runs
 * ContestListFetcher on the IO scheduler with ContestLoadObserver receiving the outcome on the
 * main thread.
 */
package app.data.store

import androidx.lifecycle.MutableLiveData
import app.rx.android.AndroidSchedulers
import app.rx.schedulers.Schedulers
import app.rx.single.ObserveOnSingle
import app.rx.single.SingleSource
import com.norsalix.art.model.ContestList

class ContestRepository {
    var loaded: Boolean = false
    var loading: Boolean = false
    val contests: MutableLiveData<Resource<ContestList>> =
        MutableLiveData<Resource<ContestList>>()

    init {
        // Both flags are still false at construction, so this branch always runs; the observer
        // updates them later.
        if (!loading && !loaded) {
            this.contests?.setValue(Resource(ResourceStatus.LOADING, null, null))
            loading = true
            val source: ContestListFetcher = ContestListFetcher()
            ObserveOnSingle(
                SingleSource(source).subscribeOn(Schedulers.IO),
                AndroidSchedulers.mainThread()
            ).subscribe(ContestLoadObserver(this))
        }
    }
}
