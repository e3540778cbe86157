/*
 * Draws a sweep across a strip split into nine equal columns. A five-cell glow band, filled dim,
 * mid, bright, mid, dim, moves one column per progress step, and columns the band has fully left
 * get one inset fill. onDraw reads only progress, roundedEnds and the view size. playEntrance sets
 * callback, roundedEnds and the duration, then starts the animator from animatorLazy;
 * cancelPlayback, stop and onDetachedFromWindow cancel it.
 */
package com.norsalix.art.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.RemoveLineAnimatorProvider
import display.dpToPx
import app.push.PuzzleUtil

class RemoveLineAnimationView : View {

    companion object {
        /**
         * Progress runs from 1 to 13. At 1 the band's leading cell enters column 0, and at 13 its
         * trailing cell, four columns behind, sits in column 8, so 9 + 4 = 13 steps.
         */
        private const val PROGRESS_VALUE_MIN = 1
        private const val PROGRESS_VALUE_MAX = 13
        /**
         * The inset of the passed-column fill on every side, as a fraction of one column's width
         * rather than of the height.
         */
        private const val RECT_HEIGHT_PERCENT = 0.15f
    }

    /**
     * The three band paints share style and stroke and differ only in color: dim marks both band
     * edges, mid the cells next to them, and bright the centre.
     */
    lateinit var dimPaint: Paint
    lateinit var midPaint: Paint
    lateinit var brightPaint: Paint
    lateinit var gridFillPaint: Paint
    lateinit var gridLinePaint: Paint

    init {
        setBackgroundColor(Color.TRANSPARENT)

        dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.parseColor("#103FF800")
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = dpToPx(1.0f)
        }
        midPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.parseColor("#403FF800")
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = dpToPx(1.0f)
        }
        brightPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.parseColor("#703FF800")
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = dpToPx(1.0f)
        }

        gridFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.parseColor("#FEFEFE")
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = dpToPx(1.0f)
        }

        gridLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.parseColor("#DCDFE7")
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = dpToPx(1.0f)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    var progress: Int = 0
    /**
     * Kotlin lazy builds the animator on first access, so the first start or cancel creates it.
     */
    val animatorLazy = lazy(RemoveLineAnimatorProvider(this))
    private val animator: ValueAnimator by animatorLazy
    var callback: () -> Unit = {}
    /**
     * When true, band cells in column 0 get a rounded top-left corner, cells in column 8 get a
     * rounded top-right corner, and the top border line is skipped.
     */
    var roundedEnds: Boolean = false

    fun cancelPlayback() {
        animator.cancel()
    }

    /** Stops the sweep, as cancelPlayback. */
    fun stop() = cancelPlayback()

    fun playEntrance(
        endCallback: () -> Unit,
        roundedEnds: Boolean
    ) {
        callback = endCallback
        this.roundedEnds = roundedEnds

        // The duration is 1000 ms when the sounds setting is on (it defaults to on when unset) and
        // 800 ms when it is off.
        val pref = PuzzleUtil.getDefaultPrefs()
        val soundEnabled =
            pref.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true)
        animator.duration = if (soundEnabled) 1000L else 800L

        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Accessing animator here builds it even if the sweep never started.
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        // Nine columns, so a 900 px wide view gives 100 px columns.
        val brickWidth = w / 9
        val curProgress = progress
        // Radii are in Path order (x,y each for top-left, top-right, bottom-right, bottom-left):
        // leftRadii rounds only the top-left corner, rightRadii only the top-right.
        val leftRadii = floatArrayOf(
            dpToPx(22f), dpToPx(22f),
            0f, 0f,
            0f, 0f,
            0f, 0f
        )
        val rightRadii = floatArrayOf(
            0f, 0f,
            dpToPx(22f), dpToPx(22f),
            0f, 0f,
            0f, 0f
        )

        canvas?.apply {
            // Band cell k (0 is this leading cell, 4 the trailing one) covers column progress-1-k
            // and shows only while that column lies in 0..8. For example, at progress 3 this dim
            // cell is column 2, the mid cell column 1 and the bright cell column 0.
            if (curProgress in PROGRESS_VALUE_MIN..PROGRESS_VALUE_MAX - 4) {
                // The range start puts the cell in column 0 and the range end puts it in column 8,
                // which picks the left or right radii.
                if (roundedEnds && (curProgress == PROGRESS_VALUE_MIN || curProgress == PROGRESS_VALUE_MAX - 4)) {
                    Path().also { path ->
                        path.addRoundRect(
                            RectF(
                                (curProgress - 1) * brickWidth, 0f,
                                curProgress * brickWidth, h
                            ),
                            if (curProgress == PROGRESS_VALUE_MIN) leftRadii else rightRadii,
                            Path.Direction.CW
                        )
                        drawPath(path, dimPaint)
                    }
                } else {
                    drawRect(
                        (curProgress - 1) * brickWidth, 0f,
                        curProgress * brickWidth, h,
                        dimPaint
                    )
                }
            }
            // This cell is one column behind the leader, so it is visible at progress 2..10.
            if (curProgress in PROGRESS_VALUE_MIN + 1..PROGRESS_VALUE_MAX - 3) {
                if (roundedEnds && (curProgress == PROGRESS_VALUE_MIN + 1 || curProgress == PROGRESS_VALUE_MAX - 3)) {
                    Path().also { path ->
                        path.addRoundRect(
                            RectF(
                                (curProgress - 2) * brickWidth, 0f,
                                (curProgress - 1) * brickWidth, h
                            ),
                            if (curProgress == PROGRESS_VALUE_MIN + 1) leftRadii else rightRadii,
                            Path.Direction.CW
                        )
                        drawPath(path, midPaint)
                    }
                } else {
                    drawRect(
                        (curProgress - 2) * brickWidth, 0f,
                        (curProgress - 1) * brickWidth, h,
                        midPaint
                    )
                }
            }
            // The bright centre cell is two columns behind the leader and visible at progress
            // 3..11.
            if (curProgress in PROGRESS_VALUE_MIN + 2..PROGRESS_VALUE_MAX - 2) {
                if (roundedEnds && (curProgress == PROGRESS_VALUE_MIN + 2 || curProgress == PROGRESS_VALUE_MAX - 2)) {
                    Path().also { path ->
                        path.addRoundRect(
                            RectF(
                                (curProgress - 3) * brickWidth, 0f,
                                (curProgress - 2) * brickWidth, h
                            ),
                            if (curProgress == PROGRESS_VALUE_MIN + 2) leftRadii else rightRadii,
                            Path.Direction.CW
                        )
                        drawPath(path, brightPaint)
                    }
                } else {
                    drawRect(
                        (curProgress - 3) * brickWidth, 0f,
                        (curProgress - 2) * brickWidth, h,
                        brightPaint
                    )
                }
            }
            if (curProgress in PROGRESS_VALUE_MIN + 3..PROGRESS_VALUE_MAX - 1) {
                if (roundedEnds && (curProgress == PROGRESS_VALUE_MIN + 3 || curProgress == PROGRESS_VALUE_MAX - 1)) {
                    Path().also { path ->
                        path.addRoundRect(
                            RectF(
                                (curProgress - 4) * brickWidth, 0f,
                                (curProgress - 3) * brickWidth, h
                            ),
                            if (curProgress == PROGRESS_VALUE_MIN + 3) leftRadii else rightRadii,
                            Path.Direction.CW
                        )
                        drawPath(path, midPaint)
                    }
                } else {
                    drawRect(
                        (curProgress - 4) * brickWidth, 0f,
                        (curProgress - 3) * brickWidth, h,
                        midPaint
                    )
                }
            }
            // The trailing cell is four columns behind the leader; at progress 13 it is the last
            // cell drawn, in column 8.
            if (curProgress in PROGRESS_VALUE_MIN + 4..PROGRESS_VALUE_MAX) {
                if (roundedEnds && (curProgress == PROGRESS_VALUE_MIN + 4 || curProgress == PROGRESS_VALUE_MAX)) {
                    Path().also { path ->
                        path.addRoundRect(
                            RectF(
                                (curProgress - 5) * brickWidth, 0f,
                                (curProgress - 4) * brickWidth, h
                            ),
                            if (curProgress == PROGRESS_VALUE_MIN + 4) leftRadii else rightRadii,
                            Path.Direction.CW
                        )
                        drawPath(path, dimPaint)
                    }
                } else {
                    drawRect(
                        (curProgress - 5) * brickWidth, 0f,
                        (curProgress - 4) * brickWidth, h,
                        dimPaint
                    )
                }
            }
            // From progress 6 on, one inset rectangle covers every column the whole band has left.
            // At 13 it spans columns 0 to 7 and ends 0.15 column before x = 8 columns.
            if (curProgress >= PROGRESS_VALUE_MIN + 5) {
                drawRect(
                    brickWidth * RECT_HEIGHT_PERCENT,
                    brickWidth * RECT_HEIGHT_PERCENT,
                    (curProgress - 5) * brickWidth - brickWidth * RECT_HEIGHT_PERCENT,
                    h - brickWidth * RECT_HEIGHT_PERCENT,
                    gridFillPaint
                )
            }

            // Eight dividers separate the nine columns; they are drawn after the fills so they
            // stay on top.
            for (i in 1..8) {
                drawLine(brickWidth * i, 0f, brickWidth * i, h, gridLinePaint)
            }

            // The bottom border is always drawn; the top one only when roundedEnds is false.
            if (!roundedEnds) {
                drawLine(0f, 0f, w, 0f, gridLinePaint)
            }
            drawLine(0f, h, w, h, gridLinePaint)
        }
    }
}
