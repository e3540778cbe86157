/*
 * Receives guide board data, pushes it to the playground view, and picks the first pair from
 * PairTable whose two cells are both still MatchState.NONE. That pair sets the guide step, the
 * board hint and which arrow or diagonal animation is shown. All those overlays are hidden first,
 * so only the one for the current pair plays.
 */
package app.ui2

import androidx.core.view.isVisible
import app.puzzle.MatchState
import app.puzzle.PairTable
import com.norsalix.art.model.GuideDataList

class PlaygroundDataUpdater(private val host: GuideFragment) : (GuideDataList?) -> Unit {
    override fun invoke(it: GuideDataList?) {
        it?.let { data ->
            host.playgroundView.setList(data)
        }

        // Hint
        val pair = PairTable.getPairs().firstOrNull { pair ->
            (it?.get(pair.first)?.state == MatchState.NONE) &&
                    (it?.get(pair.second)?.state == MatchState.NONE)
        }

        host.guideDiagonalAnime.isVisible = false
        host.arrow3.isVisible = false
        host.arrow7.isVisible = false
        host.arrowTop5.isVisible = false
        host.arrowBot5.isVisible = false
        host.diagonalBorder.isVisible = false

        // Update guide steps
        val newGuideStep = when (pair) {
            PairTable.firstPair -> 1f
            PairTable.secondPair -> 1.5f
            PairTable.fourthPair -> 2f
            PairTable.sixthPair -> 3f
            PairTable.eighthPair -> 4f
            PairTable.tenthPair -> 5f
            PairTable.twelfthPair -> if (!host.paused) 6f else 7f
            else -> null
        }

        newGuideStep?.let {
            host.updateGuideStep(it)
        }

        // Steps 5 to 7 show no hint on the board
        if (newGuideStep != 5f && newGuideStep != 6f && newGuideStep != 7f) {
            host.playgroundView.setHint(pair)
        }

        // Keyed on the pair's first index; other indexes, or no pair, leave every overlay hidden.
        when (pair?.first) {
            4 -> {
                with(host) {
                    guideDiagonalAnime.isVisible = true
                    guideDiagonalAnime.playAnimation()
                    diagonalBorder.isVisible = true
                }
            }

            6 -> {
                with(host) {
                    arrowTop5.isVisible = true
                    arrowTop5.playAnimation()
                    arrowBot5.isVisible = true
                    arrowBot5.playAnimation()
                }
            }

            7 -> {
                with(host) {
                    arrow7.isVisible = true
                    arrow7.playAnimation()
                    arrow3.isVisible = true
                    arrow3.playAnimation()
                }
            }
        }
    }
}
