package app.playground.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.context.AppContext
import app.contest.ContestCountdown
import app.contest.currentContext
import app.data.store.Resource
import app.push.PuzzleUtil
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.model.ContestInfo
import com.norsalix.art.model.ContestList
import java.util.Calendar

class ContestViewModel(appContext: Application) : AndroidViewModel(appContext) {
    private val currentScoreLazy = lazy { ContestCountdown.contestDataLazy.value.count }
    private val rankLazy = lazy { MutableLiveData<Int>() }
    /**
     * Both lazies are read right away, so these repositories are touched when the view model is
     * created.
     */
    val currentScoreLive: MutableLiveData<Int> = currentScoreLazy.value
    val rankLive: MutableLiveData<Int> = rankLazy.value

    val contestsLazy: kotlin.Lazy<MutableLiveData<Resource<ContestList>>> =
        lazy { ContestCountdown.stateLazy.value.contests }
    /**
     * Delegated, so the repository list is first read on access.
     */
    val contests: MutableLiveData<Resource<ContestList>> by contestsLazy
    private val contestStateLazy = lazy { ContestCountdown.configLazy.value.contests }
    val lastResultLazy = lazy { ContestCountdown.countdownText }
    val lastPlayLazy = lazy { ContestCountdown.contestActive }
    val participateEnabled by lastPlayLazy
    val contestState by contestStateLazy
    private var cachedContests: ArrayList<ContestInfo>? = null
    private var contestBuffer: ArrayList<ContestInfo>? = null
    /**
     * The last contest's users as restored by the home screen; kept here so they outlive its view.
     */
    var lastContestUsers: ArrayList<ContestInfo>? = null

    /**
     * Later calls return the cached list without reading prefs again. Null when nothing is saved
     * or the saved list predates the current contest; then nothing is cached, and the next call
     * checks again.
     */
    fun loadContests(): List<ContestInfo>? {
        // Load existing contests if they exist
        if(cachedContests != null) return cachedContests

        var userContestLastTime = PuzzleUtil.readLongPref(
            currentContext(),
            "prefContestUserLastTimeUpdate"
        )

        // Load contests for current user
        val userContestsData =
            PuzzleUtil.getMiscPrefs(currentContext())
                .getString("prefContestUser", "") ?: ""

        // No saved contests
        if (userContestsData == "") return null

        // Saved contests are older than the current contest: keep them as the last contest's
        if(userContestLastTime < ContestCountdown.contestStart) {
            // The earlier list and its time are copied to the last-contest keys; the current keys
            // are left as they are.
            PuzzleUtil.saveString(
                currentContext(),
                "prefLastContestUser", userContestsData
            )

            PuzzleUtil.saveLong(
                currentContext(),
                "prefContestUserLastGameLastTimeUpdate", userContestLastTime
            )

            return null
        }

        // Convert string to contests
        val contests = stringToContests(userContestsData)

        // Skipped when no update time was saved
        if(userContestLastTime != 0L) {
            // Add the offline score changes for the days passed
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = userContestLastTime

            // startDate is now and endDate is the last update, despite the names.
            applyDailyBonuses(contests, startDate, endDate)
        }

        // Cache and save the updated contests
        cachedContests = contests
        // Stores the start of today as the update time, so a reload on the same day adds no bonus
        // again.
        saveContests(contests)

        return contests
    }

    // Saves the passed contests, or the contests in live data when null, into prefs together with
    // the start of today. Nothing is saved when null is passed and live data holds no contest list.
    fun saveContests(newContests : List<ContestInfo>?) {
        // Get last contests from live data
        val contestListResource= contests.value
        // Returns before saving when newContests is null and live data holds no list.
        val contestInfoList = contestListResource?.data?.contestInfoList

        val contests : List<ContestInfo> = if(newContests == null)
            contestInfoList ?: return
        else
            newContests

        // Save in preferences
        PuzzleUtil.saveString(
            currentContext(),
            "prefContestUser", contestsToString(contests)
        )

        // Throws NullPointerException when none of the three contexts is available.
        val timeContext = currentContext()

        // Save the start of the current day
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0

        PuzzleUtil.saveLong(
            timeContext,
            "prefContestUserLastTimeUpdate",
            calendar.timeInMillis
        )
    }

    fun updateRank(score: Int = -1) {
        val contestInfoList = ArrayList<Int>()
        // -1 means use the live score, with a missing value read as 0.
        val computedScore = if(score == -1) this.currentScoreLive.value?:0 else score

        val loadedContests = if (cachedContests == null)
            ContestCountdown.stateLazy.value.contests.value?.data?.contestInfoList
        else
            cachedContests

        // Flatten all scores
        if (loadedContests != null)
            for (contest in loadedContests) {
                contestInfoList.add(contest.score)
            }

        // With no other contest scores, the rank posted is 0.
        if(contestInfoList.size > 0) {
            // Example: scores 50 and 30 with own score 30 give 50, 30, 30; indexOf finds 1, so
            // rank 2. Ties take the better place.
            contestInfoList.add(computedScore)
            contestInfoList.sortDescending()

            // Rank is the 1-based position of the score
            val rankIndex = contestInfoList.indexOf(computedScore).let { if (it < 0) 0 else it } + 1
            // postValue lets this run off the main thread.
            rankLive.postValue(rankIndex)
        } else
            rankLive.postValue(0)
    }

    companion object {
        @JvmStatic
        fun parseUsers(s: String): ArrayList<ContestInfo> = stringToContests(s)

        @JvmStatic
        fun updateUsers(users: ArrayList<ContestInfo>, now: Calendar, lastUpdate: Calendar) =
            applyDailyBonuses(users, now, lastUpdate)

        @JvmStatic
        fun serializeUsers(users: List<ContestInfo>): String = contestsToString(users)

        /**
         * Entries are joined by ';' with no trailing separator; stringToContests reads this back,
         * so each toString must give four comma-separated fields.
         */
        @JvmStatic
        private fun contestsToString(contests: List<ContestInfo>): String {
            // Contests separated by ';'
            val sb = StringBuilder()
            var i = 0
            for (info in contests) {

                sb.append(info.toString())

                if (i != contests.size - 1) {
                    sb.append(";")
                }
                i++
            }
            return sb.toString()
        }

        /**
         * Throws when an entry has fewer than four fields or a non-integer third or fourth field;
         * loadContests never passes an empty string.
         */
        @JvmStatic
        private fun stringToContests(s: String): ArrayList<ContestInfo> {
            // Contests separated by ';', fields by ','
            val parts =
                s.split(";")
            val contests: MutableList<ContestInfo> =
                ArrayList()

            for (part in parts) {
                val data =
                    part.split(",")

                contests.add(
                    ContestInfo(
                        data[0],
                        data[1], data[2].toInt(),
                        data[3].toInt()
                    )
                )
            }

            // The cast holds because the list was created as an ArrayList.
            return contests as ArrayList<ContestInfo>
        }

        // Apply day bonuses offline
        @JvmStatic
        private fun applyDailyBonuses(
            contestInfoList: ArrayList<ContestInfo>,
            startDate: Calendar,
            endDate: Calendar
        ) {

            val dayOfYearNow = startDate[Calendar.DAY_OF_YEAR]
            val dayOfYearLastUpdate = endDate[Calendar.DAY_OF_YEAR]
            // Example: last update on day 100 and now day 103 give 3 days; after a year change the
            // number of days in the last update's year is added to the difference.
            var daysPassedFromLastUpdate = dayOfYearNow - dayOfYearLastUpdate

            // Add the days of the last update's year when the day of year went backwards
            if (daysPassedFromLastUpdate < 0) {
                startDate[Calendar.DAY_OF_YEAR]
                endDate[Calendar.DAY_OF_YEAR]
                daysPassedFromLastUpdate += endDate.getActualMaximum(Calendar.DAY_OF_YEAR)
            }

            // Only when at least one day has passed
            if(daysPassedFromLastUpdate > 0) {
                for (info in contestInfoList) {
                    // Random bonus from 0 to 15 for every day passed
                    for (i in 1..daysPassedFromLastUpdate) {
                        // Each day adds 0 to 15, so three days add 0 to 45 per contest.
                        val randomBonus = (0..15).random()
                        info.score += randomBonus
                    }
                }
            }
        }
    }
}
