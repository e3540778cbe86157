package app.data.store

import com.norsalix.art.model.PuzzleInfo
import com.norsalix.art.model.PuzzleList
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONObject

/**
 * Fetches the levels of one event puzzle from the game backend with a blocking call, so it is
 * subscribed on the I/O scheduler. The body is {"puzzleLevels":[{"levelKey", "difficult", "order"}]}.
 * A failed request, a non-success status or an unreadable body goes to onError.
 */
class PuzzleListFetcher(private val repository: PuzzleRepository) : SingleOnSubscribe<PuzzleList> {

    override fun subscribe(emitter: SingleEmitter<PuzzleList>) {
        try {
            emitter.onSuccess(parse(BackendRequest.get(PUZZLE_LIST_URL + repository.puzzleKey)))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    companion object {
        const val PUZZLE_LIST_URL = "https://api.game-backend.example/puzzle/levels?puzzleKey="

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
