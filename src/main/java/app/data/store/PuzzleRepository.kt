/*
 * Holds the puzzle list for one puzzleKey and starts its fetch as soon as it is built:
 * PuzzleListFetcher receives this repository and runs on the IO scheduler, and PuzzleListObserver
 * gets the result on the main thread.
 */
package app.data.store

import androidx.lifecycle.MutableLiveData
import app.rx.android.AndroidSchedulers
import app.rx.schedulers.Schedulers
import app.rx.single.ObserveOnSingle
import app.rx.single.SingleSource
import com.norsalix.art.model.PuzzleList

class PuzzleRepository(val puzzleKey: String) {
    val puzzles: MutableLiveData<PuzzleList> = MutableLiveData<PuzzleList>()
    var loading: Boolean = false
    var loaded: Boolean = false

    init {
        if (!loading && !loaded) {
            loading = true
            val source: PuzzleListFetcher = PuzzleListFetcher(this)
            ObserveOnSingle(
                SingleSource(source).subscribeOn(Schedulers.IO),
                AndroidSchedulers.mainThread()
            ).subscribe(PuzzleListObserver(this))
        }
    }
}
