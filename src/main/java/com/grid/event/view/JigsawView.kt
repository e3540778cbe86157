/*
 * Draws a jigsaw image split into a row-by-column grid, covering each cell whose progress is under
 * 100 with a difficulty-coloured tile, a lock icon and, for partial progress, a ring. After bind
 * supplies the event and jigsaw, progress comes from idPositionProgressList, matched by event id,
 * jigsaw index and row-major cell index. Cell sizes are recomputed in bind and onSizeChanged, and
 * every draw and touch divides by them. updateSelection and touches pick a selected cell, which
 * pulses through pulseAnimator, and a touch release reports a cell index to listener.
 */
package com.grid.event.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.board.free.number.match.puzzle.game.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.grid.event.model.Event
import com.grid.event.model.ItemDifficulty
import com.grid.event.model.Jigsaw
import app.progress.FillPaintBlue
import app.progress.FillPaintGreen
import app.progress.FillPaintPink
import app.progress.FillPaintYellow
import app.progress.FilterPaintGreen
import app.progress.FilterPaintOrange
import app.progress.FilterPaintRed
import app.progress.FilterPaintWhite
import app.progress.JigsawStrokePaint
import app.progress.PlainPaint
import app.progress.ProgressBgPaintProvider
import app.progress.SelectedProgressFgPaintProvider
import app.progress.StrokePaintBlue
import app.progress.StrokePaintGreen
import app.progress.StrokePaintOrange
import app.progress.StrokePaintRed

class JigsawView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    /**
     * The parameter column shadows the property, so this.column is the grid width; with 4 columns,
     * row 2 and column 1 give cell index 9. Returns 0 when no entry matches or its progress is
     * null.
     */
    fun getProgressAt(row: Int, column: Int): Float {
        // Cells are indexed row by row
        val item = idPositionProgressList
            .firstOrNull {
                it.first.first == event.id &&
                        it.first.second == event.jigsawList.indexOf(jigsaw) &&
                        it.first.third == (this.column * row + column)
            }
        return item?.second ?: 0F
    }

    /**
     * imageBitmap holds the Glide result for imageUrl; lockBitmap caches one rendered lock icon
     * built by getLockBitmap. Both are dropped on detach.
     */
    private var imageBitmap: Bitmap? = null
    private var lockBitmap: Bitmap? = null

    var event: Event = Event()
        private set
    var jigsaw: Jigsaw = Jigsaw()
        private set

    var listener: OnItemClickListener? = null

    /**
     * Read from jigsaw on every access, so they follow whichever jigsaw bind last set.
     */
    private val column: Int
        get() = jigsaw.getJigsawColumn()
    private val row: Int
        get() = jigsaw.getJigsawRow()
    /**
     * Pixel size of one cell; zero until the view has a size.
     */
    private var cellWidth: Float = 0f
    private var cellHeight: Float = 0f

    // ((event id, jigsaw index, cell index), progress in percent)
    var idPositionProgressList: List<Pair<Triple<String, Int, Int>, Float?>> = listOf()
    /**
     * Row and column of the highlighted cell; null until updateSelection or a touch sets it.
     */
    private var selectedCell: Pair<Int, Int>? = null

    /**
     * Tile, lock and ring paints each come in a selected variant plus one per difficulty, and each
     * is created on first use.
     */
    private val selectedBgPaint: Paint by lazy(FillPaintBlue)
    private val easyBgPaint: Paint by lazy(FillPaintGreen)
    private val mediumBgPaint: Paint by lazy(FillPaintYellow)
    private val hardBgPaint: Paint by lazy(FillPaintPink)

    private val selectedLockPaint: Paint by lazy(FilterPaintWhite)
    private val easyLockPaint: Paint by lazy(FilterPaintGreen)
    private val mediumLockPaint: Paint by lazy(FilterPaintOrange)
    private val hardLockPaint: Paint by lazy(FilterPaintRed)

    private val dividerPaint: Paint by lazy(JigsawStrokePaint(this@JigsawView))

    private val paint: Paint by lazy(PlainPaint)

    private val progressBgPaint: Paint by lazy(ProgressBgPaintProvider)

    private val selectedProgressBgPaint: Paint by lazy(StrokePaintBlue)
    private val easyProgressFgPaint: Paint by lazy(StrokePaintGreen)
    private val mediumProgressFgPaint: Paint by lazy(StrokePaintOrange)
    private val hardProgressFgPaint: Paint by lazy(StrokePaintRed)
    private val selectedProgressFgPaint: Paint by lazy(SelectedProgressFgPaintProvider)

    private var imageUrl: String = ""

    /**
     * An entry counts as complete at progress 100 or more; a null progress counts as 0.
     */
    val completeItemCount: Int
        get() = idPositionProgressList.filter {
            it.first.first == event.id &&
                    it.first.second == event.jigsawList.indexOf(jigsaw) &&
                    (it.second ?: 0f) >= 100f
        }.size

    val itemCount: Int
        get() = jigsaw.getTotalCount()

    /**
     * If this runs before layout, width and height are 0, so the cell sizes are 0 until
     * onSizeChanged recomputes them.
     */
    fun bind(event: Event, jigsaw: Jigsaw) {
        this.event = event
        this.jigsaw = jigsaw

        cellWidth = width.toFloat() / column
        cellHeight = height.toFloat() / row

        invalidate()
        requestLayout()

        // The image is reloaded only when the URL changes, or after detach has cleared the bitmap.
        if (this.imageUrl != jigsaw.imageUrl || imageBitmap == null) {
            this.imageUrl = jigsaw.imageUrl

            val request = context.let {
                Glide.with(this).asBitmap().load(jigsaw.imageUrl)
                    .override(width, height)
            }
            request.into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: android.graphics.Bitmap, transition: Transition<in android.graphics.Bitmap>?) {
                        // Inside this callback, jigsaw is the bind parameter. If a later bind
                        // changed imageUrl first, this stale result is dropped.
                        if (imageUrl != jigsaw.imageUrl) return
                        imageBitmap = resource
                        invalidate()
                    }

                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                    }
                }
            )
        }

        updateSelection()
    }

    /**
     * Scans cells row by row and selects the first one under 100; with all cells at 0, that is (0,
     * 0). If every cell is complete, the pulse stops but selectedCell keeps its old value.
     */
    fun updateSelection() {
        for (i in 0 until row) {
            for (j in 0 until column) {
                val progress = getProgressAt(i, j)
                if (progress < 100) {
                    selectedCell = Pair(i, j)
                    pulseAnimator.start()
                    return
                }
            }
        }

        pulseAnimator.cancel()
    }

    /**
     * Falls back to cell (0, 0) when nothing is selected.
     */
    val selectedItemDifficulty
        get() = jigsaw.getDifficultyByPosition(
            jigsaw.key,
            selectedCell?.first ?: 0,
            selectedCell?.second ?: 0
        )

    /**
     * Row-major index of the selection; cell (1, 2) in a grid of 3 columns gives 5.
     */
    val selectedPosition
        get() = (selectedCell?.first ?: 0) * column + (selectedCell?.second ?: 0)

    /**
     * Builds a bitmap the size of one cell, with the lock drawable centred on it and spanning
     * cellHeight on each side. It is built once and reused until detach. If the drawable cannot be
     * loaded, the method returns null and caches nothing.
     */
    private fun getLockBitmap(): Bitmap? {
        if (lockBitmap != null) return lockBitmap!!
        val bmp = Bitmap.createBitmap(cellWidth.toInt(), cellHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock) ?: return null
        val lockSize = 0.5f * cellHeight
        val left = canvas.width / 2 - lockSize
        val top = canvas.height / 2 - lockSize
        val right = canvas.width / 2 + lockSize
        val bottom = canvas.height / 2 + lockSize
        drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        drawable.draw(canvas)
        lockBitmap = bmp
        return bmp
    }

    /**
     * Clearing imageBitmap makes the next bind reload the image.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
        imageBitmap = null
        lockBitmap = null
    }

    /**
     * The image fills the whole view first. Cells at 100 or more then draw nothing, so the image
     * shows through, while other cells are painted over it.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        val bmp = imageBitmap
        if (bmp != null && !bmp.isRecycled) {
            val dst = Rect(0, 0, width, height)
            canvas.drawBitmap(bmp, null, dst, paint)
        }

        for (i in 0 until row) {
            for (j in 0 until column) {
                val progress = getProgressAt(i, j)
                if (progress >= 100) continue
                // When highlightEnabled is false, the selected cell is drawn like the others.
                val isSelected =
                    i == selectedCell?.first && j == selectedCell?.second && highlightEnabled
                val bgPaint = if (isSelected) selectedBgPaint else when (jigsaw.getDifficultyByPosition(jigsaw.key, i, j)) {
                    ItemDifficulty.EASY -> easyBgPaint
                    ItemDifficulty.MEDIUM -> mediumBgPaint
                    ItemDifficulty.HARD -> hardBgPaint
                }

                canvas.drawRect(
                    RectF(
                        j * cellWidth,
                        i * cellHeight,
                        (j + 1) * cellWidth,
                        (i + 1) * cellHeight
                    ),
                    bgPaint
                )

                val lPaint = if (isSelected) selectedLockPaint else when (jigsaw.getDifficultyByPosition(jigsaw.key, i, j)) {
                    ItemDifficulty.EASY -> easyLockPaint
                    ItemDifficulty.MEDIUM -> mediumLockPaint
                    ItemDifficulty.HARD -> hardLockPaint
                }

                // Lock icon area; on the selected cell it shrinks with the pulse scale
                val rect = if (isSelected) RectF(
                    j + 0.25f + lockScale * 0.5f,
                    i + 0.25f + lockScale * 0.5f,
                    j + 0.75f - lockScale * 0.5f,
                    i + 0.75f - lockScale * 0.5f
                ).let { r ->
                    RectF(
                        r.left * cellWidth,
                        r.top * cellHeight,
                        r.right * cellWidth,
                        r.bottom * cellHeight
                    )
                } else RectF(
                    (j + 0.25f) * cellWidth,
                    (i + 0.25f) * cellHeight,
                    (j + 0.75f) * cellWidth,
                    (i + 0.75f) * cellHeight
                )
                val lock = getLockBitmap()
                if (lock != null && !lock.isRecycled) {
                    canvas.drawBitmap(lock, null, rect, lPaint)
                }
                // A full-circle track is drawn, then an arc from 270 degrees (the top) that sweeps
                // progress × 3.6 degrees, so 25 gives 90 degrees.
                if (progress > 0 && progress < 100) {
                    val pRect = RectF(
                        (j + 0.15f) * cellWidth,
                        (i + 0.15f) * cellHeight,
                        (j + 0.85f) * cellWidth,
                        (i + 0.85f) * cellHeight
                    )
                    val eL = jigsaw.getDifficultyByPosition(jigsaw.key, i, j)
                    val progressFgPaint = when (eL) {
                        ItemDifficulty.EASY -> easyProgressFgPaint
                        ItemDifficulty.MEDIUM -> mediumProgressFgPaint
                        ItemDifficulty.HARD -> hardProgressFgPaint
                    }
                    canvas.drawArc(
                        pRect,
                        0f,
                        360f,
                        false,
                        if (isSelected) selectedProgressBgPaint else progressBgPaint
                    )
                    canvas.drawArc(
                        pRect,
                        270f,
                        progress * 3.6f,
                        false,
                        if (isSelected) selectedProgressFgPaint else progressFgPaint
                    )
                }
            }
        }

        // Grid lines are skipped once every cell is complete, leaving the plain image.
        if (completeItemCount != itemCount) {
            for (i in 1 until row) {
                canvas.drawLine(0f, i * cellHeight, width.toFloat(), i * cellHeight, dividerPaint)
            }
            for (i in 1 until column) {
                canvas.drawLine(i * cellWidth, 0f, i * cellWidth, height.toFloat(), dividerPaint)
            }
        }
    }

    /**
     * Width takes the parent's size under EXACTLY or AT_MOST, otherwise cellWidth × column. Under
     * AT_MOST, height takes the larger of the grid height and the limit, so a 600 limit beats a
     * grid height of 400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalWidth = (cellWidth * column).toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            finalWidth = widthSize
        }

        var finalHeight = (cellHeight * row).toInt()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = maxOf(finalHeight, heightSize)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSize
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    /**
     * Recomputes the cell size for the new size, which covers a bind made before layout.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cellWidth = w.toFloat() / column
        cellHeight = h.toFloat() / row
        invalidate()
    }

    /**
     * Always returns true so the release follows a press. A press selects only a cell under 100,
     * and the release reports the cell index whether or not that cell is complete.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                val i = (event.y / cellHeight).toInt()
                val j = (event.x / cellWidth).toInt()
                val progress = getProgressAt(i, j)
                if (progress < 100) {
                    selectedCell = Pair(i, j)
                    pulseAnimator.start()
                }
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                // A release exactly on the bottom or right edge would give row or column itself,
                // so it is clamped to the last cell; with height 400 and 4 rows, y 400 becomes row
                // 3.
                val i = (event.y / cellHeight).toInt().coerceAtMost(row - 1)
                val j = (event.x / cellWidth).toInt().coerceAtMost(column - 1)
                val position = i * column + j
                listener?.onItemClick(position)
            }
        }
        return true
    }

    /**
     * Pulse value from 0 to 0.2 that shrinks the selected lock.
     */
    private var lockScale = 1f
    /**
     * Runs 0 to 0.2 and back to 0 each second, repeating until cancelled, and redraws on every
     * frame.
     */
    private val pulseAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 0.2f, 0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                lockScale = animator.animatedValue as Float
                invalidate()
            }
        }

    /**
     * Setting this does not redraw, so the change shows on the next invalidate.
     */
    var highlightEnabled: Boolean = true
}
