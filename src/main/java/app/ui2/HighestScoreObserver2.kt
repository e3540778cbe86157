/*
 * Records each new highest score on the playground and re-registers a trophy visibility observer
 * on the live score, bound to that best.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HighestScoreObserver2<T>(private val fragment: PlaygroundFragment) : Observer<T> {
    private var removeTrophyObserver: (() -> Unit)? = null

    override fun onChanged(t: T) {
        val score = (t as Number).toInt()
        fragment.addLineCount = score
        fragment.tvHighestScore.setText(score.toString())
        // The previous trophy observer is removed first, so only one observer, holding the latest
        // best, watches the score.
        removeTrophyObserver?.invoke()
        val liveScore = fragment.playgroundModel.score
        val trophyObserver = TrophyVisibilityObserver<Int>(score, fragment)
        liveScore.observe(fragment.getViewLifecycleOwner(), trophyObserver)
        removeTrophyObserver = { liveScore.removeObserver(trophyObserver) }
    }
}
