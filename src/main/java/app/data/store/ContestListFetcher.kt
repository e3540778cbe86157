package app.data.store

import com.norsalix.art.model.ContestInfo
import com.norsalix.art.model.ContestList
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONObject

/**
 * Fetches the weekly contest leaderboard from the game backend with a blocking call, so it is
 * subscribed on the I/O scheduler. The body is {"leaderboard":[{"username", "photoUrl", "score"}]}.
 * A failed request, a non-success status or an unreadable body goes to onError.
 */
class ContestListFetcher : SingleOnSubscribe<ContestList> {

    override fun subscribe(emitter: SingleEmitter<ContestList>) {
        try {
            emitter.onSuccess(parse(BackendRequest.get(CONTEST_LIST_URL)))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    companion object {
        const val CONTEST_LIST_URL = "https://api.game-backend.example/contest/leaderboard"

        /**
         * A missing "leaderboard" gives an empty list, like the model's default.
         */
        fun parse(json: String): ContestList {
            val leaderboard = JSONObject(json).optJSONArray("leaderboard")
            val contestInfoList = ArrayList<ContestInfo>()
            if (leaderboard != null) {
                for (i in 0 until leaderboard.length()) {
                    val item = leaderboard.getJSONObject(i)
                    contestInfoList.add(
                        ContestInfo(
                            item.optString("username"),
                            item.optString("photoUrl"),
                            item.optInt("score")
                        )
                    )
                }
            }
            return ContestList(contestInfoList)
        }
    }
}
