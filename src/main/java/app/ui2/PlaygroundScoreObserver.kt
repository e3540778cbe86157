/*
 * Reacts to score updates: it caches the score on the fragment, shows it formatted, opens the
 * daily or event finish screen once the target is reached, and fills the target bar in proportion.
 */
package app.ui2

import android.graphics.drawable.ClipDrawable
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.model.GameType
import java.text.NumberFormat
import java.util.Locale

class PlaygroundScoreObserver<T>(
    val fragment: PlaygroundFragment,
): Observer<T> {

    override fun onChanged(i: T) {
        val score = (i as Number).toInt()
        fragment.shuffleCountCache = score
        
        // Locale.US fixes the grouping, so 12345 always shows as "12,345".
        val formatter = NumberFormat.getNumberInstance(Locale.US)
        fragment.tvScore.text = formatter.format(score)
        
        val playgroundModel = fragment.playgroundModel
        // A missing target counts as 0, which lets any non-negative score finish a daily or event
        // game.
        val targetScore = playgroundModel.targetScore.getValue().let { it as Int? } ?: 0
        val currentScore = score
        when (playgroundModel.gameType) {
            GameType.DAILY_CHALLENGES -> if (currentScore >= targetScore) fragment.showDailyFinish(100f)
            GameType.EVENT -> if (currentScore >= targetScore) fragment.showEventFinish(100f)
            else -> {}
        }
        
        if (targetScore > 0) {
            val scoreDrawable = fragment.ivTargetScore.drawable as ClipDrawable
            // Scaled to ClipDrawable's 0 to 10000 range, so a score of 450 against 900 gives 5000,
            // half the bar.
            scoreDrawable.setLevel((currentScore * 10000) / targetScore)
        }
    }
}
