/*
 * Shows a contest dialog whose time text follows the last result string of a ContestViewModel and
 * whose OK button runs a ClickHandler. Because it extends SafeDialogFragment, it cannot be
 * cancelled and is shown through that class's state-loss fallback. The view model is scoped to the
 * host activity, so any other user of that activity's ViewModelProvider gets the same instance and
 * the same result.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.event2.ChangeObserver
import app.event2.ClickHandler
import app.playground.viewmodel.ContestViewModel
import app.playground.viewmodel.ContestViewModelFactory
import com.board.free.number.match.puzzle.game.R

class ContestDialogFragment : SafeDialogFragment() {

    private val cache = mutableMapOf<Any, Any>()

    private lateinit var time: TextView
    private lateinit var btnOk: View

    @JvmField
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment with no activity skips the analytics event.
        if (activity == null) return
        AnalyticsReporter.logEvent("GameEvent_Window_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_competition, container)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window.requestFeature must be called before content is set on the window, or it
            // throws. The background is made transparent so only the inflated layout's own shapes
            // show.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity, no views are bound and the lateinit fields stay unset, so nothing may
        // read them in that case.
        val activity = this.activity ?: return
        btnOk = view.findViewById(R.id.btn_ok)
        time = view.findViewById(R.id.time)
        btnOk.setOnClickListener(ClickHandler(this, 2))
        val contestViewModel= ViewModelProvider(activity, ContestViewModelFactory(activity.application))[ContestViewModel::class.java]
        // Tying the observer to viewLifecycleOwner keeps text updates within the lifetime of the
        // view that holds the time field.
        contestViewModel.lastResultLazy.value.observe(
            viewLifecycleOwner,
            ChangeObserver({ it: String? -> // 更新文本
                time.text = it
            }, 2))
    }

    override fun clear() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clear()
    }

    companion object {
        @JvmField
        val flag = 0
    }
}
