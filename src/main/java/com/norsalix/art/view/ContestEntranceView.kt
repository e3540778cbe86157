/*
 * Home-screen contest entry: picks one of two layouts from the playground XML flag, shows the
 * saved avatar, and switches a countdown text and a red dot. Callers must assign isContestDay,
 * directly or through setIsContestDay, before those visibility rules apply.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.R.styleable
import com.norsalix.art.model.ContestInfo
import app.contest.ContestCountdown
import app.push.PuzzleUtil
import java.util.Calendar

class ContestEntranceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val avatarView: ImageView
    val redDotView: View
    val tvLeftTime: AppCompatTextView

    var playground = false

    /**
     * Raw stored avatar number; it stays 0 when nothing is saved, even though avatar 1 is
     * displayed then.
     */
    var avatarNum = 0

    /**
     * The names the home screen uses for the avatar, the red dot and the contest-day flag (on a
     * contest day the red dot is hidden).
     */
    val avatarImage: ImageView
        get() = avatarView
    val rewardBadge: View
        get() = redDotView
    val rewardsClaimed: Boolean
        get() = isContestDay

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ContestEntranceView
        )

        // Index 0 is the first attribute of the ContestEntranceView styleable array; when the
        // attribute is absent, the flag is false.
        playground = a.getBoolean(
            0,
            false
        )

        a.recycle()
    }

    init {
        applyAttributes(context, attrs)

        // Must follow applyAttributes, since the flag picks the layout.
        val layout = if (playground) R.layout.layout_play_contest_entrance else R.layout.layout_contest_entrance
        LayoutInflater.from(context).inflate(layout, this, true)

        val clContainer = findViewById<ConstraintLayout>(R.id.cl_container)
        val background = findViewById<ImageView>(R.id.playground_bg)
        val tvRanking = findViewById<AppCompatTextView>(R.id.tv_ranking)
        tvLeftTime = findViewById(R.id.tv_left_time)
        avatarView = findViewById(R.id.avatar)
        redDotView = findViewById(R.id.red_dot)

        var id = PuzzleUtil.getIntPref(context, 0, "prefAvatarNum")
        avatarNum = id
        // Avatar 0 means none chosen and falls back to avatar 1 for the image.
        if (id == 0) {
            id = 1
        }
        var source = ContestInfo.getUserAvatar(id)
        avatarView.setImageResource(source)
    }

    /**
     * The false initializer writes the backing field without running this setter, so the layout's
     * own visibilities stand until a caller assigns the property.
     */
    var isContestDay = false
        set(isContestDay) {
            field = isContestDay
            if (isContestDay) {
                tvLeftTime.visibility = VISIBLE
                redDotView.visibility = GONE
            } else {
                // In playground mode a non-contest day hides the whole view and skips the red dot
                // logic.
                if (playground) {
                    visibility = GONE
                    return
                }
                // playground won't handle red dot
                tvLeftTime.visibility = GONE
                // reward getting time
                val pref = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // A missing pref gives 0, the epoch, as the last reward time.
                val rewardTimeMillis = pref.getLong("prefLastTimeGetContestRewards", 0L)
                val rewardTime = Calendar.getInstance()
                rewardTime.timeInMillis = rewardTimeMillis
                val now = Calendar.getInstance()
                val hasRewardCurrentContest = ContestCountdown.overlapsContestPeriod(rewardTime, now)
                // The dot shows only when overlapsContestPeriod reports false for the stored
                // reward time and now.
                redDotView.visibility = if(hasRewardCurrentContest) View.GONE else View.VISIBLE
            }
        }

    fun setIsContestDay(isContestDay: Boolean) {
        this.isContestDay = isContestDay
    }
}
