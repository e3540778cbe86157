/*
 * Shows a paged tutorial in a dialog: a horizontal ViewPager2 filled with SkinData.instance.tiles,
 * a DotProgressView with one dot per page and a button whose label follows the page. onViewCreated
 * wires the views and a page callback, and every page change goes through updateProgress, which
 * needs dotProgressView and btnNext set first.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.TutorialAdapter
import app.skin.SkinData
import app.progress.ProgressWidthUpdater
import com.board.free.number.match.puzzle.game.R
import com.torvavel.challenges.view.DotProgressView

class TutorialDialogFragment : SafeDialogFragment() {
    lateinit var pager: ViewPager2
    lateinit var dotProgressView: DotProgressView
    lateinit var btnNext: AppCompatButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a non-null container, two-argument inflate attaches the layout and returns the
        // container rather than the layout.
        val view: View = inflater.inflate(R.layout.dialog_tutorial, container)

        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature only works before the window's content is set, which DialogFragment
            // does after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity the method stops before any lateinit view is set, so a later
        // updateProgress call would throw UninitializedPropertyAccessException.
        val activity: FragmentActivity = activity ?: return

        val skinData: SkinData = SkinData.instance
        val bundles = skinData.tiles

        val root: ConstraintLayout = view.findViewById(R.id.cl_container)
        root.setBackgroundResource(skinData.remaining)

        pager = view.findViewById(R.id.tutorial_pager)
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateProgress(position, bundles.size)
            }
        })

        val adapter: TutorialAdapter = TutorialAdapter(activity)
        pager.adapter = adapter
        adapter.items = bundles

        dotProgressView = view.findViewById(R.id.dot_progress_view)

        btnNext = view.findViewById(R.id.btn_next)
        btnNext.setBackgroundResource(skinData.rows)
        btnNext.setOnClickListener(TutorialNextClickListener(this, bundles, activity))

        // Called directly so the first page's dot and label are set; it must come after
        // dotProgressView and btnNext are assigned.
        updateProgress(0, bundles.size)

    }

    /**
     * Example: 5 dot children, total 3 and current 1 show dots 0 to 2, hide 3 and 4 and select dot
     * 1; only childCount dots exist even if total is larger.
     */
    fun updateProgress(current: Int, total: Int) {
        val count: Int = dotProgressView.childCount
        for (i in 0 until count) {
            val child: View = dotProgressView.getChildAt(i)
            if (i < total) {
                child.visibility = View.VISIBLE
            } else {
                child.visibility = View.GONE
            }
            val checked: Boolean = (i == current)
            child.isSelected = checked
        }

        // Posted to the view's message queue, so ProgressWidthUpdater runs after this call
        // returns.
        dotProgressView.post(ProgressWidthUpdater(dotProgressView, total))
        val progressBefore: Int = current
        // With total 3 the label switches to tutorial_ok on current 2; with total 0 no page is
        // last and every dot is hidden.
        val isLast: Boolean = (progressBefore == total - 1)
        if (isLast) {
            btnNext.setText(getString(R.string.tutorial_ok))
        } else {
            btnNext.setText(getString(R.string.tutorial_continue))
        }
    }

    val tutorialCache: MutableMap<Int, View?> = LinkedHashMap()

    /**
     * Replaces the base clearCache, so the base cache is not emptied for this class; the base
     * onDestroyView already calls this override, so tutorialCache is cleared twice per destroy.
     */
    override fun clearCache() {
        tutorialCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
