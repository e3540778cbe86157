package app.data.store

import com.norsalix.art.model.ActivityInfo
import com.norsalix.art.model.Puzzle
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import org.json.JSONObject
import java.io.IOException

/**
 * Fetches the event (activity) list from the game backend with a blocking call, so it is
 * subscribed on the I/O scheduler. The body is {"content":{"activityList":[{"id", "activityKey",
 * "name", "banner", "entrance", "startTime", "endTime", "puzzles":[{"puzzleKey", "puzzleImage",
 * "puzzleNum"}]}]}}. A failed request, a non-success status, an unreadable body or an empty list
 * goes to onError.
 */
class ActivityListFetcher : SingleOnSubscribe<List<ActivityInfo>> {

    override fun subscribe(emitter: SingleEmitter<List<ActivityInfo>>) {
        try {
            val list = parse(BackendRequest.get(ACTIVITY_LIST_URL))
            if (list.isEmpty()) {
                throw IOException("activity list is empty")
            }
            emitter.onSuccess(list)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    companion object {
        const val ACTIVITY_LIST_URL = "https://api.game-backend.example/activity/list"

        /**
         * Missing keys keep the models' defaults; a missing list gives an empty one.
         */
        fun parse(json: String): List<ActivityInfo> {
            val activities = JSONObject(json).optJSONObject("content")?.optJSONArray("activityList")
            val result = ArrayList<ActivityInfo>()
            if (activities != null) {
                for (i in 0 until activities.length()) {
                    val item = activities.getJSONObject(i)
                    val puzzles = ArrayList<Puzzle>()
                    val puzzleArray = item.optJSONArray("puzzles")
                    if (puzzleArray != null) {
                        for (j in 0 until puzzleArray.length()) {
                            val puzzle = puzzleArray.getJSONObject(j)
                            puzzles.add(
                                Puzzle(
                                    puzzle.optString("puzzleKey"),
                                    puzzle.optString("puzzleImage"),
                                    puzzle.optInt("puzzleNum")
                                )
                            )
                        }
                    }
                    result.add(
                        ActivityInfo(
                            item.optString("id"),
                            item.optString("activityKey"),
                            item.optString("name"),
                            item.optString("banner"),
                            item.optString("entrance"),
                            item.optString("startTime"),
                            item.optString("endTime"),
                            puzzles
                        )
                    )
                }
            }
            return result
        }
    }
}
