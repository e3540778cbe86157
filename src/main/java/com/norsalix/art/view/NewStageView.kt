/*
 * Overlay that announces a new stage: setStage fills the stage text, and starting animator shows
 * the view, drives it through ViewAnimatorUpdater for 1.5 seconds and hides it again.
 */
package com.norsalix.art.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.ViewAnimatorUpdater
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R

class NewStageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /** Animator */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f, 1.0f, 0.0f).apply {
        duration = 1500L
        addUpdateListener(ViewAnimatorUpdater(this@NewStageView, 7))
        // the view is shown only while the animation runs
        addListener(object : Animator.AnimatorListener {
            // Cancel also hides the view, so an interrupted run never leaves it showing.
            override fun onAnimationCancel(animation: Animator) {
                this@NewStageView.visibility = GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                this@NewStageView.visibility = GONE
            }

            override fun onAnimationStart(animation: Animator) {
                this@NewStageView.visibility = VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    var stageLottieView: LottieAnimationView

    private var stageView : AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_stage, this, true)
        stageView = findViewById(R.id.tv_next_stage)
        stageLottieView= findViewById(R.id.lottie_stage)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean  {
        // Touches are swallowed only while the view is visible and more than 0.3 opaque; during
        // the faint start and end they go to default handling.
        return if (visibility == VISIBLE && alpha>0.3f) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setStage(currentStage:Int) {
        // The stage number is formatted into the stage string resource.
        stageView.setText(getContext().getString(R.string.stage, currentStage))
    }

}
