/*
 * Observes a numeric score and updates MainFragment's trophy and highest-score label. A positive
 * score is shown with US digit grouping, so 12345 becomes "12,345"; zero or a negative score hides
 * both views. T must be a Number or the cast throws, and updateEventEntrance runs after every
 * change either way.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MainFragment
import java.text.NumberFormat
import java.util.Locale

class HighestScoreObserver<T>(private val mainFragment: MainFragment) : Observer<T> {

  override fun onChanged(t: T) {
    val score = (t as Number).toInt()
    if (score > 0) {
      mainFragment.highestScoreText.text =
        NumberFormat.getNumberInstance(Locale.US).format(score)
      mainFragment.trophyImage.visibility = View.VISIBLE
      mainFragment.highestScoreText.visibility = View.VISIBLE
    } else {
      mainFragment.trophyImage.visibility = View.GONE
      mainFragment.highestScoreText.visibility = View.GONE
    }
    mainFragment.updateEventEntrance()
  }
}
