/*
 * Shows a two-page awards screen: a ViewPager2 holding a daily-awards page and an event-awards
 * page, with a back button and two tab labels. onViewCreated binds the views, installs the pager
 * adapter, registers a page-change callback that is given this fragment, and opens on the first
 * page. Click handling for back and the tabs comes from listener classes built with numeric codes.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.ButtonClickListener
import app.calendar.ui.ActionClickListener
import app.event2.EventAwardsFragment
import com.board.free.number.match.puzzle.game.R
import daily.awards.DailyAwardsFragment

class AwardsFragment : Fragment() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * createFragment sends position 0 to the daily page and every other position to the event
     * page, so the count of 2 is what limits the pager to exactly two pages.
     */
    inner class AwardsPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(this@AwardsFragment.childFragmentManager, this@AwardsFragment.viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                DailyAwardsFragment()
            } else {
                EventAwardsFragment()
            }
        }
    }

    lateinit var btnBack: AppCompatImageButton
    lateinit var tvDaily: AppCompatTextView
    lateinit var tvEvent: AppCompatTextView
    lateinit var viewPager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_awards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is already detached from its activity, nothing is bound and the lateinit
        // views stay uninitialised.
        val it = activity ?: return
        btnBack = view.findViewById<View>(R.id.btn_back) as AppCompatImageButton
        tvDaily = view.findViewById<View>(R.id.tv_daily) as AppCompatTextView
        tvEvent = view.findViewById<View>(R.id.tv_event) as AppCompatTextView
        viewPager = view.findViewById<View>(R.id.view_pager) as ViewPager2
        // The adapter is tied to this fragment's view, so the page fragments live in this
        // fragment's child manager rather than the activity's fragment manager.
        viewPager.adapter = AwardsPagerAdapter(it)
        viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))
        // Passing false shows the first page without the smooth-scroll animation.
        viewPager.setCurrentItem(0, false)
        btnBack.setOnClickListener(ButtonClickListener(this, 4))
        tvDaily.setOnClickListener(ActionClickListener(this, 3))
        tvEvent.setOnClickListener(app.ui.actions.ActionClickListener(this, 3))
    }
}
