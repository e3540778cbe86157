/*
 * Exposes the stored coin count as the score and changes it only through the store's saveCount,
 * never by setting the LiveData directly.
 */
package app.playground.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.store.CoinCounter

class ScoreViewModel(appContext: Application) : AndroidViewModel(appContext) {

    val scoreLiveData: MutableLiveData<Int> = CoinCounter.store.coins

    /**
     * A missing value counts as 0; with 10 coins, addScore(-15) gives -5, so nothing is saved.
     */
    fun addScore(scoreDelta: Int) {
        val newValue = (scoreLiveData.value ?: 0) + scoreDelta
        if (newValue >= 0) {
            CoinCounter.store.saveCount(newValue)
        }
    }

    /**
     * With 10 coins, subtractScore(12) fails the first check and leaves the count unchanged.
     */
    fun subtractScore(amount: Int) {
        val current = scoreLiveData.value ?: 0
        if (current >= amount) {
            val newValue = current - amount
            if (newValue >= 0) {
                CoinCounter.store.saveCount(newValue)
            }
        }
    }
}
