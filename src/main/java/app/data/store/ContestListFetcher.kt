package app.data.store

import com.norsalix.art.model.ContestList
import com.norsalix.art.request.RequestManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException

/**
 * Fetches the weekly contest board from the game backend with a blocking call, so it is subscribed
 * on the I/O scheduler. A failed request, a non-success status or no body goes to onError.
 */
class ContestListFetcher : SingleOnSubscribe<ContestList> {

    override fun subscribe(emitter: SingleEmitter<ContestList>) {
        val response = RequestManager.getApiService().getContestList().execute()
        emitter.onSuccess(response.body() ?: throw IOException(response.message()))
    }
}
