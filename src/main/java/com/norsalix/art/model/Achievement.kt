/*
 * Tracks one achievement's progress. Distinct data strings go into achieveDataSet, and
 * achieveLevel counts how many thresholds in targetAmount that set's size has reached.
 * collectedLevel counts the reached levels whose rewards have been claimed; the collect methods
 * advance it and return the summed targetRewardCount values. Badge images are decoded from
 * resources and desaturated when the asked-for level is above achieveLevel. notifyAchieve and the
 * collect methods report changes through notifyDataChanged, and subclasses supply the targets,
 * rewards, resources and subtitle text.
 */
package com.norsalix.art.model

import app.achievement.AchievementResources
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.Spanned
import android.util.Log
import com.board.free.number.match.puzzle.game.R
import app.config.StartupConfig.enableAchievement
import app.contest.AchievementViewModelHolder
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min

abstract class Achievement(val achievementId: Int) {
    companion object {
        private const val LOG_TAG = "Achievement"
        const val REWARD_TYPE_HINT = 0
        const val REWARD_TYPE_DIAMOND = 1

        fun isEnable(): Boolean {
            return enableAchievement
        }

        fun getByDailyTag(achievementId: Int) : Achievement? {
            return AchievementResources.achievementsByLevel[achievementId]
        }

        fun getByAchievementLabel(label: String) : Achievement? {
            return AchievementResources.badgeCache[label]
        }
    }

    /**
     * Must not be empty, since notifyAchieve and getCompleteProgressString call last() on it.
     */
    abstract val targetAmount: List<Int>
    abstract val targetRewardCount: List<Int>
    abstract val targetRewardType: Int
    abstract val titleResId: Int
    abstract val badgeResId: Int
    abstract val badgeLevelResIds: List<Int>

    /**
     * Set of data obtained for achievement
     */
    var achieveDataSet: MutableSet<String> = mutableSetOf()

    /**
     * Number of levels whose reward has been claimed; compared against achieveLevel to find
     * pending rewards.
     */
    var collectedLevel = 0

    /**
     * Current maximum achievement level
     */
    val achieveLevel: Int
        get() {
            val dataCount = achieveDataSet.size

            // Returns the index of the first threshold not yet met, which equals the number of
            // levels reached: with [5, 10, 20] and 7 entries, 7 < 10 gives level 1; with 20
            // entries the loop finishes and gives 3.
            targetAmount.forEachIndexed { index, count ->
                if (dataCount < count) {
                    return index
                }
            }

            return targetAmount.size
        }

    /**
     * Get max achieve level
     */
    fun getMaxLevel() : Int {
        // Takes the longest of the three per-level lists, or 0 when all are empty.
        return listOf(targetRewardCount.size, targetAmount.size, badgeLevelResIds.size)
            .maxOrNull() ?: 0
    }

    /**
     * If before level 1 then return the index of level 1,
     * If after max level then return the index of max level,
     * Otherwise return the index of the given level
     */
    fun getIndexByLevel(level: Int) : Int {
        // With a max level of 3, level 0 maps to index 0, level 2 to index 1 and level 5 to index
        // 2.
        if (level < 1) {
            return 0
        }
        val maxLevel = getMaxLevel()
        if (level > maxLevel) {
            return maxLevel - 1
        }
        return level - 1
    }

    fun getTitle(context: Context) : String {
        return context.getString(titleResId)
    }

    fun getBadgeBitmap(context: Context, level: Int, grayIfNotAchieve: Boolean = true) : Bitmap {
        var bitmap = BitmapFactory.decodeResource(context.resources, badgeResId)
        // The same base badge serves every level; it is grayed when the clamped level is above
        // achieveLevel, e.g. asking for level 2 while achieveLevel is 1.
        if (getIndexByLevel(level) + 1 > achieveLevel && grayIfNotAchieve) {
            bitmap = toGrayScale(bitmap)
        }
        return bitmap
    }

    fun getBadgeLevelBitmap(context: Context, level: Int, grayIfNotAchieve: Boolean = true) : Bitmap {
        val levelIndex = getIndexByLevel(level)
        var bitmap = BitmapFactory.decodeResource(context.resources, badgeLevelResIds[levelIndex])
        if (levelIndex + 1 > achieveLevel && grayIfNotAchieve) {
            bitmap = toGrayScale(bitmap)
        }
        return bitmap
    }

    abstract fun getSubtitleWithAppend(context: Context, level: Int, appendContext : Int = 0) : String

    abstract fun getSubtitleHighlight(context: Context, level: Int) : Spanned

    fun getSubtitle(context: Context, level: Int, appendExclamationMark:Boolean = false) : String {
        // Passes the string resource id itself as appendContext for the subclass to resolve.
        val content = if (appendExclamationMark) R.string.exclamation_mark else R.string.period
        return getSubtitleWithAppend(context, level, content)
    }

    /**
     * If exists the level progress then achieve and increase the achieve level,
     * otherwise nothing.
     * @param data is added in the achievement data set if it is new and the last target is not reached yet
     */
    fun notifyAchieve(context: Context, data: String, listener: OnAchievementFinishListener? = null) {
        if (!isEnable()) {
            return
        }

        // Duplicates are ignored, and once the set holds as many entries as the last threshold
        // nothing more is added, so the count never passes targetAmount.last().
        if (achieveDataSet.contains(data) || achieveDataSet.size >= targetAmount.last()) {
            return
        }
        // Comparing the level before and after the add means the listener is only called when this
        // entry crossed a threshold; otherwise only the reload runs.
        val originLevel = achieveLevel
        achieveDataSet.add(data)

        if (originLevel != achieveLevel) {
            notifyDataChanged(context, listener)
        } else {
            notifyDataChanged(context)
        }
    }

    /**
     * Clears progress without calling notifyDataChanged.
     */
    fun reset() {
        collectedLevel = 0
        achieveDataSet.clear()
    }

    val isCurrentLevelAchieved: Boolean
        get() {
            // True while at least one reached level still has an unclaimed reward.
            return achieveLevel > collectedLevel
        }

    val starToShow: Int
        get() {
            var targetProgress = 0
            // Uses the next level's threshold, like achieveLevel. With [5, 10, 20] and
            // collectedLevel 1, it needs 10 entries to show 2 stars, otherwise 1.
            for (i in 0 until min(getMaxLevel(), collectedLevel + 1)) {
                targetProgress = targetAmount[i]
            }

            return if (achieveDataSet.size >= targetProgress) {
                collectedLevel + 1
            } else {
                collectedLevel
            }
        }

    val nextLevelRewardCount: Int
        get() {
            // Index collectedLevel is the next unclaimed level, because levels are 1-based; once
            // every level is claimed the last reward is repeated.
            return if (targetRewardCount.size > collectedLevel) {
                targetRewardCount[collectedLevel]
            } else {
                targetRewardCount.last()
            }
        }

    fun getRewardCountAtLevel(level: Int) : Int {
        // Clamps level into 1..getMaxLevel() before converting to an index, e.g. level 9 with
        // three levels reads index 2.
        val levelIndex = max(1, level).coerceAtMost(getMaxLevel()) - 1
        return targetRewardCount[levelIndex]
    }

    fun notifyCollectLevel(context: Context) : Int {
        var diamond = 0

        // Claims only one level; with nothing pending it returns 0 and does not notify.
        if (collectedLevel < achieveLevel) {
            diamond = targetRewardCount[collectedLevel]
            collectedLevel += 1
            notifyDataChanged(context)
        }

        return diamond
    }

    fun notifyCollectAllLevel(context: Context) : Int {
        var diamond = 0

        // Sums every pending reward: with rewards [1, 2, 3], collectedLevel 0 and achieveLevel 2
        // it returns 3 and leaves collectedLevel at 2. The notify below runs even when nothing was
        // claimed.
        while (collectedLevel < achieveLevel) {
            diamond += targetRewardCount[collectedLevel]
            collectedLevel += 1
        }

        notifyDataChanged(context)

        return diamond
    }

    private fun toGrayScale(bmpOriginal: Bitmap): Bitmap {
        // Draws the original onto a new ARGB_4444 bitmap through a zero-saturation color matrix,
        // so the result is a separate gray copy.
        val bmpGrayScale = Bitmap.createBitmap(bmpOriginal.width, bmpOriginal.height, Bitmap.Config.ARGB_4444)

        val c = Canvas(bmpGrayScale)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val f: ColorMatrixColorFilter = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayScale
    }

    fun getCompleteProgressString() : String {
        // Shows the entry count against the final target, e.g. "7/20".
        return "${achieveDataSet.size}/${targetAmount.last()}"
    }

    private fun notifyDataChanged(context: Context, listener: OnAchievementFinishListener? = null) {
        // Completes right away on the io scheduler and reports back on the main thread
        Completable.create {
            it.onComplete()
        }.subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(object : CompletableObserver {
             override fun onSubscribe(d: Disposable) {

             }

             override fun onComplete() {
                 // The reload happens before the listener is told, on the main thread.
                 AchievementViewModelHolder.instance.loadAchievements()

                 listener?.let {
                     it.onAchievementFinished(this@Achievement)
                 }
             }

             override fun onError(e: Throwable) {
                 // Errors are only logged, and only when they carry a message.
                 e.message?.let { Log.d(LOG_TAG, it) }
             }

         })
    }

    /**
     * Called from notifyAchieve when an added entry raises achieveLevel.
     */
    interface OnAchievementFinishListener {
        fun onAchievementFinished(achievement: Achievement)
    }
}
