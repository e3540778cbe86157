/*
 * Draws a grid of square number cells on a Canvas and turns taps into cell positions for a
 * listener. setList supplies the PlaygroundDataList, onMeasure sizes the view from its row count,
 * onSizeChanged sets itemWidth to the width divided by column, and onDraw paints layered passes on
 * top of each other: backlight, wave, hammer cell, numbers, hints, grid lines with markers, then
 * hammer buttons. Suspend functions step shared index fields (textAlphaIndex, hammerFrame,
 * rotationIndex) with 50 ms delays and invalidate after each step, so the next onDraw reads the
 * new value. Positions are always row * column + col.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.util.DebugState
import com.board.free.number.match.puzzle.game.R
import com.board.free.number.match.puzzle.game.R.styleable
import com.norsalix.art.model.PlaygroundDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.puzzle.MatchState
import app.ui.BluePaintProvider
import app.ui.DarkNumberPaintProvider
import app.ui.HighlightTimer
import app.ui.LavenderPaintProvider
import app.ui.LightNumberPaintProvider
import app.ui.OrangePaintProvider
import app.ui.PlainPaintProvider
import app.ui.PlayBlockNumbersAction
import app.ui.StrokePaintProvider
import kotlin.math.ceil

class PlaygroundView : View {

    /**
     * Receives onCellSelected for taps and onTouchReleased for most touch events.
     */
    var listener: PlaygroundListener? = null
    /**
     * Set only through setList; while null, onDraw draws just the grid lines and onMeasure counts
     * zero items.
     */
    private var list: PlaygroundDataList? = null
    /**
     * Cells per row; every position-to-row/col conversion divides by it, so it must be positive.
     * Read from the layout attribute in the constructor, default 9.
     */
    var column = 9
    /**
     * A second hint pair drawn alongside the list's own hintPosition; setList overwrites it with
     * the list's value.
     */
    var hintPosition: Pair<Int, Int>? = null

    /**
     * Where the touch went down; ACTION_UP compares against these to tell a tap from a drag.
     */
    private var touchDownX = 0F
    private var touchDownY = 0F

    //Grid line color
    private val linePaint: Paint by lazy { StrokePaintProvider() }
    //Number color
    private val textPaint: Paint by lazy(DarkNumberPaintProvider(this, context))
    /**
     * Used for MATCHED cells in place of textPaint.
     */
    private val matchedTextPaint: Paint by lazy(LightNumberPaintProvider(this, context))
    /**
     * Used for the bitmap draws: hint overlay, grid markers and the hammer select image.
     */
    val paint: Paint by lazy { PlainPaintProvider() }
    //Selected cell color
    private val selectPaint: Paint by lazy { LavenderPaintProvider() }
    private val hammerPaint: Paint by lazy { OrangePaintProvider() }
    //Wave highlight color
    private val addLinePaint: Paint by lazy { BluePaintProvider() }

    // width of each item
    var itemWidth = 0f
        /**
         * Written only by onSizeChanged, so it is 0 until the view has a size and every cell rect
         * is empty before that.
         */
        private set

    /**
     * Pixel size from the playground_textSize attribute, falling back to dp(28).
     */
    var textSize = DebugState.dp(28F)

    /**
     * Number of horizontal grid lines drawn by the latest onDraw; the second drawHammer call runs
     * after it is updated and passes it to getConfirmPosition and getCancelPosition.
     */
    var totalLineCount = 0

    //Record the location of the diamond
    var diamondPos: MutableMap<Float, Pair<Int, Int>> = mutableMapOf()

    //alpha animation frames
    private var textAlphaIndex = 0
    /**
     * Index into alphaLevels used only for the cell at hammerPosition.
     */
    private var hammerFrame = 0
    /**
     * Fade ramp from opaque to invisible; hiding walks indices 1 to 4, showing walks 3 down to 0.
     */
    private val alphaLevels = intArrayOf(255, 120, 60, 30, 0)

    /**
     * Built in the constructor after the attributes are read, so its interval uses the attribute's
     * column count.
     */
    private val animationTimer: HighlightTimer
    /**
     * When set, that cell's number uses alphaLevels[hammerFrame] rather than the shared text
     * alpha.
     */
    private var hammerPosition: Int? = null
    /**
     * When true, taps beyond the last data position still reach onCellSelected.
     */
    @JvmField var hammerOn = false
    /**
     * Built by getHintBitmap at cell size; recycled and cleared on detach.
     */
    private var hintBitmap: Bitmap? = null //Cached hint highlight

    /**
     * When true, drawHammer skips the cancel and confirm buttons but still draws the select image
     * under the numbers.
     */
    var hideBtn = false

    //waterfall animation control variables
    var waveIndex = -1
    /**
     * Cells at positions below this are neither hidden nor wave-highlighted.
     */
    var revealStart = -1
    /**
     * When true, cells at or after revealStart in columns right of waveIndex are not drawn, so
     * numbers appear column by column as the wave moves.
     */
    var revealing = false
    /**
     * One shared index into rotationAngles, so all blocked cells tilt together in a frame.
     */
    private var rotationIndex = 0
    /**
     * Alternating tilt in degrees; seven steps 50 ms apart shake for about 350 ms.
     */
    private val rotationAngles = listOf(-4F, 4F, -4F, 4F, -4F, 4F, -4F)

    //Cached grid marker bitmaps
    var vector: MutableList<Bitmap?> = mutableListOf(null, null, null, null)

    interface PlaygroundListener {
        fun onCellSelected(position: Int)
        fun onTouchReleased()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The TypedArray must be recycled once both values are read, which the also block does.
        context.obtainStyledAttributes(attrs, styleable.pairAttrIds, 0, 0).also {
            column = it.getInteger(styleable.pairAttrIds_playground_columnNum, 9)
            textSize = it.getDimensionPixelSize(
                styleable.pairAttrIds_playground_textSize,
                DebugState.dp(28F).toInt()
            ).toFloat()
            it.recycle()
        }

        // With the default 9 columns the argument is 600 / 14 = 42, using Long division.
        animationTimer = HighlightTimer(this, 600L / (column + 5))
    }

    /**
     * Fades one cell: hammerFrame goes 1 to 4 (alpha 120, 60, 30, 0) 50 ms apart, then
     * hammerPosition is cleared so the cell returns to the shared alpha. It calls invalidate, so
     * it must run on the main thread.
     */
    suspend fun hideHammerItem(position: Int) {
        hammerFrame = 0
        hammerPosition = position
        for (i in 1 until alphaLevels.size) {
            hammerFrame = i
            invalidate()
            delay(50)
        }
        hammerPosition = null
    }

    /**
     * Ends with textAlphaIndex at 4 (alpha 0), so every number stays invisible until showContent
     * runs.
     */
    suspend fun hideContent() {
        for (i in 1 until alphaLevels.size) {
            textAlphaIndex = i
            invalidate()
            delay(50)
        }
    }

    /**
     * Steps indices 3 down to 0, giving alpha 30, 60, 120, then 255.
     */
    suspend fun showContent() {
        for (i in alphaLevels.size - 2 downTo 0) {
            textAlphaIndex = i
            invalidate()
            delay(50)
        }
    }

    /**
     * Returns null when there is no list or position is at or past the item count. Example: column
     * 9, position 20 gives row 2, col 2, so origin (2 * itemWidth, 2 * itemWidth).
     */
    fun getCellOrigin(position: Int): PointF? {
        val count = list?.size ?: 0
        if (position < count) {
            val row = position / column
            val col = position % column
            return PointF(col * itemWidth, row * itemWidth)
        }
        return null
    }

    /**
     * getHintBitmap rebuilds the cache if the view is drawn again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hintBitmap?.recycle()
        hintBitmap = null
    }

    /**
     * Pass order matters: each pass paints over the earlier ones, so numbers sit over the
     * backlight and wave, and hints, grid lines and hammer buttons over the numbers.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A local copy lets the mutable property smart-cast to non-null below.
        val list = list

        //The backlight of the current number
        if (list != null && list.lastSelectPosition != null) {
            // Read again because the property itself does not smart-cast; the null check above
            // guarantees a value.
            val lastSelectPosition = list.lastSelectPosition ?: 0
            val currentRow = lastSelectPosition / column
            val currentCol = lastSelectPosition % column
            val rect = RectF(
                currentCol * itemWidth,
                currentRow * itemWidth,
                (currentCol + 1) * itemWidth,
                (currentRow + 1) * itemWidth
            )
            canvas.drawRect(rect, selectPaint)
        }

        //Wave highlight
        if (list != null && waveIndex >= 0) {
            val size = list.size
            for (col in 0 until column) {
                // Distance of this column behind the wave head. Columns 0 to 5 behind it light up,
                // brightest 2 or 3 behind. Example: waveIndex 4, column 1 gives distance 3 and
                // alpha 255; column 5 gives -1 and alpha 0.
                val distance = waveIndex - col
                val amplitude = when (distance) {
                    0 -> 150
                    1 -> 200
                    2, 3 -> 255
                    4 -> 200
                    5 -> 150
                    else -> 0
                }
                // rows is size / column and the loop runs 0..rows inclusive so a partial last row
                // is covered. Example: 20 items, 9 columns gives rows 0 to 2.
                val rows = size / column
                for (row in 0..rows) {
                    val index = row * column + col
                    val dataItem = list[index]
                    // Only unmatched cells at or after revealStart get the wave; a null entry is
                    // skipped by the safe call.
                    if (dataItem?.state == MatchState.NONE && index >= revealStart) {
                        val rect = RectF(
                            col * itemWidth,
                            row * itemWidth,
                            (col + 1) * itemWidth,
                            (row + 1) * itemWidth
                        )
                        addLinePaint.setAlpha(amplitude)
                        canvas.drawRect(rect, addLinePaint)
                    }
                }
            }
        }

        //Hammer script
        drawHammer(canvas, true)

        //number matrix
        if (list != null) {
            val list1 = list.list
            list1.forEachIndexed { index, dataItem ->
                val items = index / column
                val items1 = index % column
                // During a reveal, cells ahead of the wave are skipped entirely.
                if (revealing && waveIndex != -1 && waveIndex < items1 && index >= revealStart) {
                    return@forEachIndexed
                }
                val mTextPaint: Paint = if (dataItem.state == MatchState.MATCHED) {
                    matchedTextPaint
                } else {
                    textPaint
                }
                // Base alpha comes from the content fade; the hammer cell overrides it just below.
                mTextPaint.alpha = alphaLevels[textAlphaIndex]
                if (hammerPosition != null && hammerPosition == index) {
                    mTextPaint.alpha = alphaLevels[hammerFrame]
                }
                // Blocked cells that are not yet matched are drawn rotated; save and restore
                // confine the rotation to this one cell.
                val canvasSave = list.blockNumbers.contains(index) && dataItem.state != MatchState.MATCHED
                if (canvasSave) {
                    canvas.save()
                    val angle = rotationAngles[rotationIndex]
                    // The pivot equals the drawText anchor: the cell's horizontal centre and 0.8
                    // of its height.
                    canvas.rotate(angle, items1 * itemWidth + itemWidth / 2, items * itemWidth + itemWidth * 0.8F)
                }
                canvas.drawText(
                    dataItem.content.toString(),
                    items1 * itemWidth + itemWidth / 2,
                    items * itemWidth + itemWidth * 0.8F,
                    mTextPaint
                )
                if (canvasSave) {
                    canvas.restore()
                }
                // The paints are shared by all cells, so the base alpha is restored or the hammer
                // override would carry into the next cell.
                mTextPaint.alpha = alphaLevels[textAlphaIndex]
            }
        }
        //Hint highlight from the list
        val hintPair = list?.hintPosition
        // Both positions of the list's hint pair get the hint bitmap stretched to their cell rect;
        // nothing is drawn while getHintBitmap returns null.
        if (hintPair != null) {
            listOf(hintPair.first, hintPair.second).forEach { pos ->
                val row = pos / column
                val col = pos % column
                val rect = RectF(
                    col * itemWidth,
                    row * itemWidth,
                    (col + 1) * itemWidth,
                    (row + 1) * itemWidth
                )
                val bitmap = getHintBitmap()
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, rect, paint)
                }
            }
        }
        //Hint highlight set on the view
        hintPosition?.let { position ->
            listOf(position.first, position.second).forEach { p ->
                val y1 = p / column
                val x1 = p % column
                val rect = RectF(
                    x1 * itemWidth,
                    y1 * itemWidth,
                    (x1 + 1) * itemWidth,
                    (y1 + 1) * itemWidth
                )
                val bitmap = getHintBitmap()
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, rect, paint)
                }
            }
        }

        //Grid lines
        for (r in 1 until column) {
            // Vertical lines every width / column pixels, which matches itemWidth after
            // onSizeChanged.
            val x = width.toFloat() / column * r
            canvas.drawLine(x, 0F, x, height.toFloat(), linePaint)
        }

        // Horizontal lines at each multiple of itemWidth until within one stroke width of the
        // bottom; rows counts them for totalLineCount.
        var rows = 0
        var y = itemWidth
        while (y < height - linePaint.strokeWidth) {
            rows += 1
            canvas.drawLine(0F, y, width.toFloat(), y, linePaint)
            // Each line's marker slot is keyed by its y. The first time a y is drawn it gets a
            // random column from 1 to column - 1 and a kind from 0 to 2, stored so markers stay in
            // place across redraws; a new itemWidth gives new keys.
            val position = diamondPos[y]
            val (pos, sKind) = if (diamondPos.containsKey(y)) {
                position ?: Pair(0, 0)
            } else {
                val pos = (1 until column).random()
                val sKind = (0..2).random()
                diamondPos[y] = Pair(pos, sKind)
                diamondPos[y] ?: Pair(0, 0)
            }
            for (i in 1 until column) {
                val x = width.toFloat() / column * i
                // Every other crossing on the line gets kind 3.
                val kind = if (pos == i) {
                    sKind
                } else {
                    3
                }
                // vector holds one 7 dp bitmap per kind 0 to 3, rendered from its drawable the
                // first time that kind is needed.
                var matrix = vector[kind]
                if (vector[kind] == null) {
                    val drawId: Int? = when (kind) {
                        0 -> {
                            R.drawable.square_vector1
                        }

                        1 -> {
                            R.drawable.square_vector2
                        }

                        2 -> {
                            R.drawable.square_vector3
                        }

                        3 -> {
                            R.drawable.square_vector4
                        }

                        else -> {
                            null
                        }
                    }
                    val drawable = if (drawId != null) ContextCompat.getDrawable(
                        context,
                        drawId
                    ) else null
                    if (drawable != null) {
                        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with
                        // the given one.
                        if (kind == 3) {
                            drawable.colorFilter = PorterDuffColorFilter(
                                Color.parseColor("#ECF1F4"),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        val width = DebugState.dp(7F).toInt()
                        val height = width
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas1 = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas1.width, canvas1.height)
                        drawable.draw(canvas1)
                        vector[kind] = bitmap
                        matrix = vector[kind]
                    }
                }
                if (matrix != null) {
                    // Subtracting half the bitmap size centres the marker on the line crossing.
                    canvas.drawBitmap(
                        matrix,
                        x - matrix.width / 2,
                        y - matrix.height / 2,
                        paint
                    )
                }
            }
            y += itemWidth
        }
        totalLineCount = rows
        drawHammer(canvas, false)
        // While the list has blocked numbers, each draw launches the shake on the main dispatcher;
        // rotateBlockNumbers ends by replacing the set with an empty one, after which no more
        // launches happen.
        if (list?.blockNumbers != null && list.blockNumbers.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.Main) { PlayBlockNumbersAction(this@PlaygroundView)() }
        }
    }

    /**
     * Walks all seven angles 50 ms apart, invalidating each time, then clears the list's
     * blockNumbers so blocked cells draw upright.
     */
    private suspend fun rotateBlockNumbers() {
        for (j in rotationAngles.indices) {
            rotationIndex = j
            invalidate()
            delay(50)
        }
        list?.also { it.blockNumbers = mutableSetOf() }
    }

    /**
     * Returns the cache if present; for a BitmapDrawable returns the resource's bitmap directly;
     * otherwise renders the drawable into an itemWidth square and caches it. Returns null before
     * the view has a size.
     */
    private fun getHintBitmap(): Bitmap? {
        hintBitmap?.let { return it }
        val drawable = ContextCompat.getDrawable(context, R.drawable.playground_item_highlight)
            ?: return null
        if (drawable is BitmapDrawable) {
            // The resources' own bitmap, shared with every view: not cached, as detaching recycles the cache.
            return drawable.bitmap
        }
        if (itemWidth == 0F) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            itemWidth.toInt(),
            itemWidth.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        hintBitmap = bitmap
        return bitmap
    }

    /**
     * With boolean true it draws the select image under the numbers; with false it draws the
     * cancel and confirm buttons on top. Returns early when there is no list or
     * lastHammerPosition.
     */
    fun drawHammer(canvas: Canvas, boolean: Boolean){
        val list = list ?: return
        val lastHammerPosition = list.lastHammerPosition ?: return
        val row = lastHammerPosition / column
        val col = lastHammerPosition % column
        val rect = RectF(
            col * itemWidth,
            row * itemWidth,
            (col + 1) * itemWidth,
            (row + 1) * itemWidth
        )
        if(boolean){
            val hammerBitmap = BitmapFactory.decodeResource(resources, R.drawable.hammer_select)
            canvas.drawBitmap(hammerBitmap, null, rect, paint)
        }else{
            if(hideBtn){
                return
            }
            val position = lastHammerPosition
            val pairHammer = list.getConfirmPosition(position, totalLineCount)

            val pairCancel = list.getCancelPosition(position, totalLineCount)
            // Cancel image: a negative row offset picks the right variant when the column offset
            // is negative, or zero and the position is not the last item, else the left one;
            // otherwise position 0 picks left, getColumn() - 1 picks right, anything else plain.
            val id1 = if(pairCancel.first < 0){
                if(pairCancel.second < 0 || (pairCancel.second <= 0 && position != list.list.size - 1)){
                    R.drawable.hammer_cancel_right
                }else{
                    R.drawable.hammer_cancel_left
                }
            }else{
                when (position) {
                    0 -> {
                        R.drawable.hammer_cancel_left
                    }
                    list.getColumn() -1 -> {
                        R.drawable.hammer_cancel_right
                    }
                    else -> {
                        R.drawable.hammer_cancel
                    }
                }
            }
            // Confirm image: a negative column offset, or zero at position 0, picks right_right;
            // zero elsewhere picks right; a positive column offset picks up when the row offset is
            // negative, else right.
            val id2 = if(pairHammer.second <= 0){
                if(pairHammer.second < 0 || position == 0){
                    R.drawable.hammer_right_right
                }else{
                    R.drawable.hammer_right
                }
            }else{
                if(pairHammer.first < 0){
                    R.drawable.hammer_right_up
                }else{
                    R.drawable.hammer_right
                }
            }
            // Both button images are decoded and scaled to one cell on every call.
            val resCancel = BitmapFactory.decodeResource(resources, id1).let{
                Bitmap.createScaledBitmap(it, itemWidth.toInt(), itemWidth.toInt(), true)
            }
            val resHammer = BitmapFactory.decodeResource(resources, id2).let{
                Bitmap.createScaledBitmap(it, itemWidth.toInt(), itemWidth.toInt(), true)
            }
            // Pair first is a row offset and second a column offset, in cells. Example: hammer at
            // row 2, col 3 with cancel pair (-1, 0) draws at x 3 * itemWidth, y 1 * itemWidth.
            canvas.drawBitmap(resCancel, (col + pairCancel.second) * itemWidth, (row + pairCancel.first) * itemWidth, selectPaint)
            canvas.drawBitmap(resHammer, (col + pairHammer.second) * itemWidth, (row + pairHammer.first) * itemWidth, selectPaint)
        }
    }

    /**
     * Resets waveIndex to 0, stores the reveal settings and starts the timer; onEnd runs on the UI
     * thread 1000 ms later whatever the timer has reached.
     */
    fun startAnimation(revealStart: Int, revealing: Boolean, onEnd: () -> Unit) {
        waveIndex = 0
        this.revealStart = revealStart
        this.revealing = revealing
        animationTimer.start()
        postDelayed({ onEnd.invoke() }, 1000L)
    }

    /**
     * Width is the spec size for AT_MOST or EXACTLY, otherwise itemWidth * column. Height is the
     * spec size unless it is UNSPECIFIED or an AT_MOST smaller than needed. Example: width 900, 9
     * columns, 20 items gives ceil(20 / 9) = 3 rows, plus 1 is 4, so mustHeight 400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //view width
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var width = (itemWidth * column).toInt()
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        }

        //view height
        var height = 0
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        height = heightSize
        val count = list?.size ?: 0
        var row = ceil(count.toFloat() / column).toInt()
        //Increase the border size
        row += 1
        // Cells are square: their side comes from the width measured above, since itemWidth is
        // still 0 before the first size change.
        val mustHeight = (width.toFloat() / column * row).toInt()
        if (heightMode == MeasureSpec.UNSPECIFIED || (heightMode == MeasureSpec.AT_MOST && heightSize < mustHeight)) {
            height = mustHeight
        }

        //set size
        setMeasuredDimension(width, height)
    }

    /**
     * All drawing and touch math depends on itemWidth, so it is set here before the redraw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        itemWidth = w.toFloat() / column
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_MASK strips the pointer-index bits so only the action type is compared.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(event.x - touchDownX)
                val dy = Math.abs(event.y - touchDownY)
                // A move over 30 px on either axis counts as a drag; it returns here, so neither
                // onCellSelected nor onTouchReleased is called.
                if (dx > 30 || dy > 30) {
                    return super.onTouchEvent(event)
                }
                val row = (event.y / itemWidth).toInt()
                // Only the column is clamped; the row is not, so a position past the data is
                // reported only when hammerOn is true.
                val col = (event.x / itemWidth).toInt().coerceAtMost(column - 1)
                val position = row * column + col

                // Reads as (position < (list?.size ?: 0)) || hammerOn.
                if (position < list?.size ?: 0 || hammerOn) {
                    listener?.onCellSelected(position)
                }
            }
        }
        // Runs for down, tap-up and other actions; returning true keeps the view receiving the
        // rest of the gesture.
        listener?.onTouchReleased()
        return true
    }

    fun setHammerOn(hammerOn: Boolean) {
        this.hammerOn = hammerOn
    }

    /**
     * Redraws at once; a null pair removes this hint overlay.
     */
    fun setHint(hintPosition: Pair<Int, Int>?) {
        this.hintPosition = hintPosition
        invalidate()
    }

    /**
     * Takes the list's hint as the view hint, redraws, and requests layout because the item count
     * sets the measured height.
     */
    fun setList(list: PlaygroundDataList) {
        this.hintPosition = list.hintPosition
        this.list = list
        invalidate()
        requestLayout()
    }

    companion object {
        const val NONE = 0

        /** Shakes the view's blocking cells, as PlayBlockNumbersAction runs it from onDraw. */
        suspend fun animateBlockNumbers(view: PlaygroundView) = view.rotateBlockNumbers()
    }
}
