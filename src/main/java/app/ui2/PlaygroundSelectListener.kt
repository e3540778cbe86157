/*
 * Handles cell taps on the guide board. It plays the select sound and, unless the guide is paused,
 * lets only the hinted pair through. It then updates the guide data; on a match it places both
 * elimination animations, plays the match sound and moves the guide on once every pair is matched.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.GuideDataList
import com.norsalix.art.view.PlaygroundView

class PlaygroundSelectListener(val owner: GuideFragment) : PlaygroundView.PlaygroundListener {

    override fun onCellSelected(i: Int) {
        if (owner.soundsEnabled) {
            owner.gameSoundPlayer.playSound("selectVoice")
        }
        val paused = owner.paused
        // When paused, the hint check is skipped; otherwise, with a hint of (4, 9), a tap on 4 or
        // 9 continues and a tap on 7 returns.
        if (!paused) {
            // Only the cells of the hinted pair can be selected
            val position = owner.playgroundView.hintPosition
            if (position == null || (position.first as Number).toInt() != i) {
                val position1 = owner.playgroundView.hintPosition
                if (position1 == null || (position1.second as Number).toInt() != i) {
                    return
                }
            }
        }

        val guideData = owner.guideModel.guideData
        val guideDataList = (guideData.value as GuideDataList?) ?: return
        val elementSelected = guideDataList.selectItem(i)
        (guideData as MutableLiveData<GuideDataList>).value = guideDataList
        elementSelected?.let {
            owner.placeHintCell((it.first as Number).toInt(), owner.lottieEliminate1)
            owner.placeHintCell((it.second as Number).toInt(), owner.lottieEliminate2)
            if (owner.soundsEnabled) {
                owner.gameSoundPlayer.playSound("matchVoice")
            }
            if (((owner.guideModel.guideData.value as GuideDataList?)?.isAllMatched() == true)) {
                owner.updateGuideStep(8.0f)
            }
        }
    }

    override fun onTouchReleased() {
    }
}
