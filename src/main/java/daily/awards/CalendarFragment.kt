package daily.awards

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.CalendarPagerAdapter
import app.ui.dialog.TutorialDialogFragment
import com.board.free.number.match.puzzle.game.R
import game.board.BoardState
import java.util.Calendar

/**
 * The daily challenge calendar: one page per month of BoardState.months, newest last, and a Play
 * button that starts the challenge of the day selected on the page shown. Opened with
 * EXTRA_CHECK_START_GAME true, it starts today's challenge unless today is already won; its
 * tutorial shows until its last page is passed.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per opening: a view rebuilt on return from the game does not start it again. The
        // check waits for the saved days, which may still be loading.
        if (savedInstanceState == null && arguments?.getBoolean("EXTRA_CHECK_START_GAME") == true) {
            val progressLiveData = BoardState.instance.pairsLiveData
            progressLiveData.observe(this, object : Observer<MutableList<Pair<String, Float>>> {
                override fun onChanged(value: MutableList<Pair<String, Float>>) {
                    progressLiveData.removeObserver(this)
                    val today = Calendar.getInstance()
                    val year = today.get(Calendar.YEAR)
                    val month = today.get(Calendar.MONTH) + 1
                    val day = today.get(Calendar.DAY_OF_MONTH)
                    // As on the home's daily entrance, only exactly 100 counts as won.
                    if (value.find { it.first == "${year}_${month}_$day" }?.second != 100f) {
                        startDailyChallenge(year, month, day)
                    }
                }
            })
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

        // In this fragment's own manager, so the tutorial waits under a game opened over the
        // calendar.
        val shownTutorial = activity.getSharedPreferences("daily_challenges_misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("PREF_KEY_SHOWN_TUTORIAL", false)
        if (!shownTutorial && childFragmentManager.findFragmentByTag("daily_tutorial") == null) {
            TutorialDialogFragment().apply { isCancelable = false }.show(childFragmentManager, "daily_tutorial")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pulse repeats forever, so it stops with the view.
        playAnimator?.cancel()
        playAnimator = null
    }
}
