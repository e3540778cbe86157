/*
 * Loads the contest list on the IO scheduler and publishes LOADING, then SUCCESS or ERROR, on the
 * contests LiveData from the main thread. The loading and loaded flags turn repeated calls into
 * no-ops while a fetch runs or after one succeeded, unless force is set. Each successful result
 * gets random scores before it is published.
 */
package app.data.store

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import app.rx.android.AndroidSchedulers
import app.rx.core.Disposable
import app.rx.observer.ResultObserver
import app.rx.schedulers.Schedulers
import app.rx.single.ObserveOnSingle
import app.rx.single.SingleSource
import com.norsalix.art.model.ContestInfo
import com.norsalix.art.model.ContestList
import kotlin.random.Random
import kotlin.random.nextInt

class ContestListLoader {
    var loading: Boolean = false
    var loaded: Boolean = false

    init {
        loadContests(false)
    }

    /**
     * @param force reload even when the contests are already loaded.
     */
    @UiThread
    fun loadContests(force: Boolean) {
        // force does not bypass this check: a call during a running fetch is dropped even when
        // forced.
        if (loading) {
            return
        }
        if (loaded && !force) {
            return
        }
        // contests is declared after the init block, so it is still null during the first load.
        contests?.setValue(Resource(ResourceStatus.LOADING, null, null))
        loading = true
        val source: ContestListFetcher = ContestListFetcher()
        ObserveOnSingle(
            SingleSource(source).subscribeOn(Schedulers.IO),
            AndroidSchedulers.mainThread()
        ).subscribe(object : ResultObserver<ContestList> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(t: ContestList) {
                for (info: ContestInfo in t.contestInfoList) {
                    // nextInt(0..15) includes both ends, so each contest's score is replaced with
                    // one of 16 values.
                    info.score = Random.nextInt(0..15)
                }
                contests.setValue(Resource(ResourceStatus.SUCCESS, t, null))
                loading = false
                loaded = true
            }

            override fun onError(e: Throwable) {
                e.message
                contests.setValue(Resource(ResourceStatus.ERROR, null, e.message))
                // loaded keeps its old value, so after a failed first load a non-forced call
                // fetches again.
                loading = false
            }
        })
    }

    val contests: MutableLiveData<Resource<ContestList>> =
        MutableLiveData<Resource<ContestList>>()
}
