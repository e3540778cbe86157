/*
 * Shares one click listener among several screens and widgets, with an integer id choosing how the
 * target is cast and what the click does. These cases start a daily challenge from the calendar,
 * report jigsaw rewards, start an in-app purchase, go back from settings, or forward the click to
 * helper methods.
 */
package daily.awards

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.bridge.Purchase2
import app.ui2.BeginnerPackDialog
import app.ui2.SettingsFragment
import app.network.AppHelpers
import app.event.ui.EventPagerAdapter
import ads.revenue.AnalyticsReporter
import billing.BillingViewModel
import com.board.free.number.match.puzzle.game.R
import com.torvavel.challenges.view.CalendarView
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.ClosableView

class ClickDispatcher(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val fragment: CalendarFragment = target as CalendarFragment
                // A ViewPager2's first child is its internal RecyclerView, and that is where the
                // view for the current page is found.
                val recyclerView = fragment.calendarPager.getChildAt(0) as RecyclerView
                val findViewByPosition = recyclerView.layoutManager?.findViewByPosition(fragment.calendarPager.currentItem)
                val findViewById: CalendarView? = findViewByPosition?.findViewById(R.id.calendar_view)
                // The current page must be laid out and must contain calendar_view, otherwise this
                // non-null cast throws.
                val calendarView = findViewById as CalendarView
                val yearMonth = calendarView.yearMonth
                // The pair's first and second values are passed as the year and the month,
                // together with the day selected in that calendar.
                CalendarFragment.startDailyChallenge(yearMonth.first, yearMonth.second, calendarView.selectedDay)
            }
            1 -> {
                val viewHolder = target as EventPagerAdapter.EventPagerViewHolder
                // Nothing happens when the jigsaw has no rewards, otherwise its four counts go to
                // the listener.
                viewHolder.jigsawView.jigsaw.rewards?.apply {
                    viewHolder.jigsawListener.onProgressChanged(hint, shuffle, hammer, coin)
                }
            }
            2 -> {
                val dialog = target as BeginnerPackDialog
                val pack = AppHelpers.getMerchandise(dialog.sku)
                // The billing flow starts only when the sku maps to merchandise and the dialog is
                // still attached to an Activity, and the purchase type is "inapp".
                if (pack != null) {
                    Purchase2(dialog.sku, pack).toString()
                    dialog.activity?.let { activity ->
                        if (!TextUtils.isEmpty(dialog.sku) && !TextUtils.isEmpty("inapp")) {
                            val sku = dialog.sku!!
                            val billingViewModel: BillingViewModel = dialog.mBillingViewModel
                            val productType = "inapp"
                            BillingViewModel.launchBillingFlow(billingViewModel, activity, sku, productType)
                        }
                    }
                }
                
                // The analytics event is logged for "beginner_pack" whether or not the purchase
                // flow started.
                if (dialog.sku == "beginner_pack") {
                    AnalyticsReporter.logEventSimple("BeginnerPack_Window_onClick")
                }
            }
            3 -> {
                val fragment: SettingsFragment = target as SettingsFragment
                fragment.activity?.onBackPressed()
            }
            4 -> {
                val button = target as WatermarkImageButton
                // The target and the clicked view are passed unchanged, and the same holds for the
                // two cases below.
                WatermarkImageButton.a(button, view)
            }
            5 -> {
                val adPod = target as Runnable
                RendererHelper.b(view, adPod)
            }
            else -> {
                val closableView = target as ClosableView
                ClosableView.a(closableView, view)
            }
        }
    }
}
