package daily.awards

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.CalendarPagerAdapter
import com.board.free.number.match.puzzle.game.R
import game.board.BoardState

/**
 * The daily challenge calendar: one page per month of BoardState.months, newest last, and a Play
 * button that starts the challenge of the day selected on the page shown.
 */
class CalendarFragment : Fragment() {

    lateinit var calendarPager: ViewPager2

    lateinit var calendarPagerAdapter: CalendarPagerAdapter

    lateinit var btnPlay: View

    private var playAnimator: ValueAnimator? = null

    companion object {
        /**
         * Hands (year, month, day) to the callback MainActivity set on the board; nothing starts
         * while none is set.
         */
        @JvmStatic
        fun startDailyChallenge(year: Int, month: Int, day: Int) {
            BoardState.instance.callback?.onMatch(Triple(year, month, day))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_daily_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val board = BoardState.instance

        val topBar = view.findViewById<View>(R.id.cl_top)
        topBar.setBackgroundResource(board.topBackground)
        topBar.layoutParams.height = board.topHeight + board.topOffset
        topBar.setPadding(0, board.topOffset, 0, 0)
        view.findViewById<AppCompatTextView>(R.id.tv_title).setTextColor(board.titleColor)

        calendarPager = view.findViewById(R.id.calendar_pager)
        calendarPagerAdapter = CalendarPagerAdapter(activity)
        // Read when the page holders are created, so it is set before the pager gets the adapter.
        calendarPagerAdapter.awardAdapter = CalendarNavigator(this)
        calendarPagerAdapter.items = board.months
        calendarPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        calendarPager.adapter = calendarPagerAdapter
        calendarPager.registerOnPageChangeCallback(CalendarPageCallback(this))
        calendarPager.setCurrentItem(calendarPagerAdapter.items.size - 1, false)

        btnPlay = view.findViewById(R.id.btn_play)
        btnPlay.setBackgroundResource(board.buttonBackground)
        btnPlay.setOnClickListener(ClickDispatcher(this, 0))
        playAnimator = ValueAnimator.ofFloat(1f, 1.08f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(AnimationUpdater(this@CalendarFragment, 0))
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pulse repeats forever, so it stops with the view.
        playAnimator?.cancel()
        playAnimator = null
    }
}
