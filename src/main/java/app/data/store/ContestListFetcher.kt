package app.data.store

import com.norsalix.art.model.ContestInfo
import com.norsalix.art.model.ContestList
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Fetches the weekly contest leaderboard from the game backend with a blocking call, so it is
 * subscribed on the I/O scheduler. The body is {"leaderboard":[{"username", "photoUrl", "score"}]}.
 * A failed request, a non-success status or an unreadable body goes to onError.
 */
class ContestListFetcher : SingleOnSubscribe<ContestList> {

    override fun subscribe(emitter: SingleEmitter<ContestList>) {
        try {
            val request = Request.Builder().url(CONTEST_LIST_URL).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP " + response.code + " " + response.message)
                }
                val body = response.body?.string() ?: throw IOException("empty body")
                emitter.onSuccess(parse(body))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    companion object {
        const val CONTEST_LIST_URL = "https://api.game-backend.example/contest/leaderboard"

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build()
        }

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
