/*
 * Paged tutorial dialog: a horizontal ViewPager2 shows EventManager's tutorial list, and a dot
 * indicator plus a next button track the current page. Each page change goes through showStep,
 * which moves the dots and switches the button label to OK on the last page. Pressing the button
 * is handled by TutorialNextClickListener, which gets this fragment, the list and the activity.
 */
package app.ui.actions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.event.EventManager
import app.event.ui.TutorialAdapter
import com.board.free.number.match.puzzle.game.R
import com.grid.event.view.DotProgressView

class TutorialDialogFragment : BaseDialogFragment() {

    /**
     * Public, unlike the other views, so code handed this fragment can reach the pager.
     */
    lateinit var tutorialPager: ViewPager2
    private lateinit var progressView: DotProgressView
    private lateinit var nextButton: AppCompatButton

    /**
     * Example with 3 tutorials: steps 0 and 1 show tutorial_continue, while step 2 equals size - 1
     * and shows tutorial_ok.
     */
    private fun showStep(step: Int, size: Int) {
        progressView.setProgress(step, size)
        nextButton.text =
            getString(if (step != size - 1) R.string.tutorial_continue else R.string.tutorial_ok)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_event_tutorial, container)

        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The local activity shadows the property so later uses are non-null; without a host
        // nothing is set up.
        val activity = activity ?: return

        val eventManager = EventManager.instance
        val tutorials = eventManager.tutorialList

        view.findViewById<ConstraintLayout>(R.id.cl_container)
            .setBackgroundResource(eventManager.completeCount)

        tutorialPager = view.findViewById(R.id.tutorial_pager)
        tutorialPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL;
        tutorialPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                showStep(position, tutorials.size)
            }
        })

        val pagerAdapter = TutorialAdapter(activity)
        tutorialPager.adapter = pagerAdapter
        // The same tutorials list feeds the adapter and the size passed to showStep.
        pagerAdapter.tutorials = tutorials



        progressView = view.findViewById(R.id.dot_progress_view)
        // lockedCount is passed through as the dots' tint value.
        progressView.setTintList(eventManager.lockedCount)

        nextButton = view.findViewById(R.id.btn_next)
        nextButton.setBackgroundResource(eventManager.activatedJigsaw)
        // On the last page this marks the tutorial shown and closes the dialog. Otherwise it
        // animates to the next page, and onPageSelected then updates the dots and label.
        nextButton.setOnClickListener(TutorialNextClickListener(this, tutorials, activity))

        // Runs last because showStep needs progressView and nextButton bound; with an empty list
        // size - 1 is -1, so step 0 still gets the continue label.
        showStep(0, tutorials.size)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
