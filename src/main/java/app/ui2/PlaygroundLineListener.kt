/*
 * Handles taps and touch release on the playground grid. A tap clears the new-record overlay, then
 * either goes to the hammer handler or selects the cell in the view model's data. A successful
 * selection scores a combo and then takes one of two paths: it clears empty rows with line
 * animations and a line bonus, or it animates the two matched cells and removes them later. Both
 * paths end with a check for a completed stage or game over.
 */
package app.ui2

import android.view.View
import app.ads.TileRemoveTask
import app.playground.viewmodel.PlaygroundViewModel
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.view.PlaygroundView

/**
 * PlaygroundFragment 的网格交互监听器。
 *
 * 处理格子单击（普通方块消除 / 锤子消除）、触摸释放（隐藏提示文字）等事件。
 */
class PlaygroundLineListener(private val fragment: PlaygroundFragment) :
    PlaygroundView.PlaygroundListener {

    override fun onCellSelected(cellIndex: Int) {
        // 隐藏“新纪录”相关的 5 个视图
        fragment.ivLight.visibility = View.GONE
        fragment.ivRecord.visibility = View.GONE
        fragment.recordScore.visibility = View.GONE
        fragment.ivRecordTitle.visibility = View.GONE
        fragment.lottieFinish.visibility = View.GONE
        fragment.lottieFinish.cancelAnimation()

        val pv = fragment.playgroundView
        // Hammer mode skips the hints, sound, selection and scoring below.
        if (pv.hammerOn) {
            fragment.onHammerSelected(cellIndex)
            return
        }

        fragment.scheduleIdleHint()
        fragment.showDoubleHintIfNeeded()
        if (fragment.isSoundEnabled) {
            fragment.gameSoundPlayer.playSound("selectVoice")
        }

        val model = fragment.playgroundModel
        val data = model.playgroundData.value
        var tile: Pair<Int, Int>? = null
        // selectItem gives the matched pair of cells or null, and the data is written back in
        // either case so observers see the new selection.
        if (data != null) {
            tile = data.selectItem(cellIndex)
            if (tile != null) {
                val combo = model.calculateComboScore(tile.first, tile.second)
                model.addScore(combo)
            }
            model.playgroundData.value = data
        }

        if (tile == null) return

        val m2 = fragment.playgroundModel
        // Empty rows are read after the write-back, so they reflect the match just made.
        val emptyLines = (m2.playgroundData.value)?.emptyLine ?: emptyList<Int>()

        if (emptyLines.isNotEmpty()) {
            // 触发整行擦除动画
            fragment.playRemoveLine(fragment.removeLineAnimationView1, emptyLines[0], {
                val m = fragment.playgroundModel
                m.removeEmptyLines()
                val stage = fragment.playgroundModel.tryCompleteMatch()
                if (stage != null) {
                    val m3 = fragment.playgroundModel
                    fragment.showAddScoreAnimation(0, 8, m3.calculateScore(stage))
                } else {
                    val m3 = fragment.playgroundModel
                    if (PlaygroundViewModel.isGameOver(m3)) {
                        fragment.finishStage(true)
                    }
                }
            })
            // Only the first two rows get an animation, and the second one's callback is empty, so
            // removal and the checks run once.
            if (emptyLines.size == 2) {
                fragment.playRemoveLine(fragment.removeLineAnimationView2, emptyLines[1], {})
            }

            // Cells are numbered row times 9, so row 2 spans cells 18 to 26. The bonus is the line
            // bonus times the row count.
            val start = emptyLines[0] * 9
            val end = start + 9 - 1
            val lines = emptyLines.size
            val m3 = fragment.playgroundModel
            fragment.showAddScoreAnimation(start, end, m3.getLineBonus() * lines)
            if (fragment.isSoundEnabled) {
                fragment.gameSoundPlayer.playSound("clearLineVoice")
            }
        } else {
            // 普通消除
            fragment.playEliminate(tile.first, fragment.lottieEliminate1)
            fragment.playEliminate(tile.second, fragment.lottieEliminate2)
            // Tiles are removed 500 ms after the eliminate animations start, while the stage check
            // below runs at once.
            fragment.playgroundView.postDelayed(
                TileRemoveTask(fragment, tile, 8), 500L)
            if (fragment.isSoundEnabled) {
                fragment.gameSoundPlayer.playSound("matchVoice")
            }

            val stage = fragment.playgroundModel.tryCompleteMatch()
            if (stage != null) {
                val m4 = fragment.playgroundModel
                fragment.showAddScoreAnimation(0, 8, m4.calculateScore(stage))
            } else {
                val m4 = fragment.playgroundModel
                if (PlaygroundViewModel.isGameOver(m4)) {
                    fragment.finishStage(true)
                }
            }
        }
    }

    override fun onTouchReleased() {
        fragment.tvAddNumTips.visibility = View.GONE
        fragment.tvHammerTips.visibility = View.GONE
    }
}
