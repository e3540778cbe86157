package api

import com.norsalix.art.model.ActivityList
import com.norsalix.art.model.ContestList
import com.norsalix.art.model.PuzzleList
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The game backend's calls, relative to ApiServiceProvider's base URL: the event list, the weekly
 * contest board and the levels of one event puzzle.
 */
interface NumberMatchApi {
    @GET("activity/list")
    fun getActivityList(): Call<ResultData<ActivityList>>

    @GET("contest/leaderboard")
    fun getContestList(): Call<ContestList>

    @GET("puzzle/levels")
    fun getPuzzleList(@Query("puzzleKey") puzzleKey: String): Call<PuzzleList>
}
