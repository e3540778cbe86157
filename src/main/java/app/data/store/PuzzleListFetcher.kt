package app.data.store

import com.norsalix.art.model.PuzzleList
import com.norsalix.art.request.RequestManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException

/**
 * Fetches the levels of one event puzzle from the game backend with a blocking call, so it is
 * subscribed on the I/O scheduler. A failed request, a non-success status or no body goes to
 * onError.
 */
class PuzzleListFetcher(private val repository: PuzzleRepository) : SingleOnSubscribe<PuzzleList> {

    override fun subscribe(emitter: SingleEmitter<PuzzleList>) {
        val response = RequestManager.getApiService().getPuzzleList(repository.puzzleKey).execute()
        emitter.onSuccess(response.body() ?: throw IOException(response.message()))
    }
}
