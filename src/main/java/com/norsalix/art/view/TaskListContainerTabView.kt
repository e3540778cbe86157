/*
 * A tab view that switches between two looks through the activated state. setActivated shows
 * either the active icon or the inactive container and passes the state to the tab text. The text
 * color then comes from the state list built by setTabColors. The new label, red dot and tab text
 * are each set on their own, independent of the activated state.
 */
package com.norsalix.art.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.board.free.number.match.puzzle.game.R

class TaskListContainerTabView : LinearLayout {

    val activeIcon: AppCompatImageView
    val inactiveIcon: AppCompatImageView
    val inactiveContainer: ViewGroup
    val newLabelView: View
    val redDotView: View
    val tabTextView: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_task_list_container_tab, this, true)

        activeIcon = findViewById(R.id.iv_tab_activated)
        inactiveIcon = findViewById(R.id.iv_tab_inactivated)
        inactiveContainer = findViewById(R.id.tab_inactivated_container)
        newLabelView = findViewById(R.id.new_label)
        redDotView = findViewById(R.id.red_dot)
        tabTextView = findViewById(R.id.tv_tab)
    }

    fun setTabColors(@ColorInt activateColor: Int, @ColorInt inactivateColor: Int) {
        // ColorStateList uses the first state set that matches, and the empty set matches any
        // state, so it must stay last. Activated text gets activateColor and every other state
        // gets inactivateColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf()
        )

        val colors = intArrayOf(
            activateColor,
            inactivateColor
        )
        val stateList = ColorStateList(states, colors)
        tabTextView.setTextColor(stateList)
    }

    /**
     * The two visibility lines are always opposite, so exactly one of the active icon and the
     * inactive container shows.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        activeIcon.visibility = if (activated) View.VISIBLE else View.GONE
        inactiveContainer.visibility = if (activated) View.GONE else View.VISIBLE
        // The text view's own activated flag is what the color state list from setTabColors reads.
        tabTextView.isActivated = activated
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and passes it straight through; setRedDotVisibility
     * works the same way.
     */
    fun setNewLabelVisibility(visibility: Int) {
        newLabelView.visibility = visibility
    }

    fun setRedDotVisibility(visibility: Int) {
        redDotView.visibility = visibility
    }

    fun setTabText(@StringRes textResId: Int) {
        tabTextView.setText(textResId)
    }
}
