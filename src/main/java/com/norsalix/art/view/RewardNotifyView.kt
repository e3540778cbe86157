/*
 * Inflates the reward notification layout into this ConstraintLayout and keeps its count text
 * view. setNotifyCount fills that view with the count prefixed by a plus sign.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.board.free.number.match.puzzle.game.R

class RewardNotifyView : ConstraintLayout {

    val countText: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reward_notify, this, true)

        findViewById<AppCompatImageView>(R.id.iv_notify_flash)
        countText = findViewById(R.id.tv_notify_count)
    }

    fun setNotifyCount(rewardCount: Int) {
        // Int.MAX_VALUE shows the infinity sign instead of "+2147483647". Any other value prints
        // with a plus, so 5 shows "+5".
        if (rewardCount == Int.MAX_VALUE) {
            countText.text = "\u221e"
            return
        }
        countText.text = "+$rewardCount"
    }
}
