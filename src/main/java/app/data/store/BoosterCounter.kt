/*
 * Keeps an integer balance in preferences under a subclass-chosen key and mirrors each change into
 * the count LiveData. Preferences are the source of truth: every operation reads the stored value,
 * writes the new one, then posts it.
 */
package app.data.store

import androidx.lifecycle.MutableLiveData
import app.push.PuzzleUtil

abstract class BoosterCounter {
    val count: MutableLiveData<Int> = MutableLiveData<Int>()


    /** The same LiveData as count. */
    val liveData: MutableLiveData<Int>
        get() = count
    init {
        // This runs inside the base constructor, before any subclass initializer, so prefKey and
        // defaultCount overrides must not read subclass fields; writing back persists the default
        // on first use.
        val prefCount: Int = PuzzleUtil.getIntPref(prefKey, defaultCount)
        PuzzleUtil.saveInt(prefCount, prefKey)
        count.postValue(prefCount)
    }

    abstract val prefKey: String

    abstract val defaultCount: Int

    // 返回值 true 表示成功，false 表示失败
    fun addCount(add: Int): Boolean {
        if (add <= 0) {
            return false
        }
        // Adds to the stored value, not to count: stored 5 plus 3 saves and posts 8.
        val prefCount: Int = PuzzleUtil.getIntPref(prefKey, defaultCount) + add
        PuzzleUtil.saveInt(prefCount, prefKey)
        count.postValue(prefCount)
        return true
    }

    fun setCount(counter: Int) {
        PuzzleUtil.saveInt(counter, prefKey)
        count.postValue(counter)
    }

    /** Takes one from this counter, as tryConsume(this); false when none is left. */
    fun tryConsume(): Boolean = Companion.tryConsume(this)

    companion object {
        // 返回真表示成功，返回假表示无足够的资源
        @JvmStatic fun tryConsume(boosterCounter: BoosterCounter): Boolean {
            val counter: Int = PuzzleUtil.getIntPref(
                boosterCounter.prefKey,
                boosterCounter.defaultCount
            )
            // A stored 0 or less returns false with no write; a stored 1 becomes 0 and returns
            // true.
            if (counter < 1) {
                return false
            }
            val decrease: Int = counter - 1
            PuzzleUtil.saveInt(decrease, boosterCounter.prefKey)
            boosterCounter.count.postValue(decrease)
            return true
        }
    }
}
