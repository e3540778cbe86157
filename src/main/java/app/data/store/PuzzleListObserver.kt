/*
 * Stores a fetched PuzzleList in its PuzzleRepository and clears the loading flag; only success
 * marks it loaded, and a failure leaves puzzles unchanged.
 */
package app.data.store

import app.rx.core.Disposable
import app.rx.observer.ResultObserver
import com.norsalix.art.model.PuzzleList

class PuzzleListObserver(private val repository: PuzzleRepository) :
    ResultObserver<PuzzleList> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: PuzzleList) {
        repository.puzzles.setValue(t)
        repository.loading = false
        repository.loaded = true
    }

    override fun onError(e: Throwable) {
        e.message
        repository.loading = false
    }
}
