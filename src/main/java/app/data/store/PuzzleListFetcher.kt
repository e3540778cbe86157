package app.data.store

import com.norsalix.art.model.PuzzleInfo
import com.norsalix.art.model.PuzzleList
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Fetches the levels of one event puzzle from the game backend with a blocking call, so it is
 * subscribed on the I/O scheduler. The body is {"puzzleLevels":[{"levelKey", "difficult", "order"}]}.
 * A failed request, a non-success status or an unreadable body goes to onError.
 */
class PuzzleListFetcher(private val repository: PuzzleRepository) : SingleOnSubscribe<PuzzleList> {

    override fun subscribe(emitter: SingleEmitter<PuzzleList>) {
        try {
            val request = Request.Builder().url(PUZZLE_LIST_URL + repository.puzzleKey).build()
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
        const val PUZZLE_LIST_URL = "https://api.game-backend.example/puzzle/levels?puzzleKey="

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build()
        }

        /**
         * A missing "puzzleLevels" gives an empty list, like the model's default; missing level
         * fields keep PuzzleInfo's defaults.
         */
        fun parse(json: String): PuzzleList {
            val levels = JSONObject(json).optJSONArray("puzzleLevels")
            val puzzleInfoList = ArrayList<PuzzleInfo>()
            if (levels != null) {
                for (i in 0 until levels.length()) {
                    val item = levels.getJSONObject(i)
                    puzzleInfoList.add(
                        PuzzleInfo(
                            item.optString("levelKey"),
                            item.optInt("difficult", 1),
                            item.optInt("order", 1)
                        )
                    )
                }
            }
            return PuzzleList(puzzleInfoList)
        }
    }
}
