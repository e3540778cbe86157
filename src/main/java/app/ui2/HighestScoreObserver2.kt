package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HighestScoreObserver2<T>(private val fragment: PlaygroundFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Values must be Numbers or the cast throws; toInt drops any fraction.
        val score = (t as Number).toInt()
        fragment.addLineCount = score
        fragment.tvHighestScore.setText(score.toString())
        fragment.playgroundModel.score.observe(fragment.getViewLifecycleOwner(), TrophyVisibilityObserver(score, fragment))
    }
}
