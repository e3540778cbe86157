/*
 * Dialog that shows the privacy policy. onCreate sets the host activity's window fullscreen.
 * onCreateView inflates the layout and makes the dialog window transparent and untitled.
 * onViewCreated connects the read-link and yes texts to shared click handlers and logs an
 * analytics event. When the view is destroyed, the entries map is emptied.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.calendar.ui.ButtonClickListener
import app.event2.ClickHandler
import ads.revenue.AnalyticsReporter
import com.board.free.number.match.puzzle.game.R

class PrivacyPolicyDialog : SafeDialogFragment() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Emptied by clear when the view is destroyed; nothing in this class adds to it.
     */
    val entries = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Acts on the host activity's window, not the dialog's. If no activity is attached,
        // nothing is changed.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_privacy_policy, container)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A window feature must be requested before content is set, so this runs in
            // onCreateView.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown so entries are emptied each time the view goes away.
        clear()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks are handled by ClickHandler, which gets this dialog and code 6.
        view.findViewById<AppCompatTextView>(R.id.tv_please_read_link).setOnClickListener(
            ClickHandler(this, 6)
        );
        // The yes button uses ButtonClickListener with this dialog and code 12.
        view.findViewById<AppCompatTextView>(R.id.tv_yes)
            .setOnClickListener(ButtonClickListener(this, 12));
        // Logged each time the view is created, including when it is recreated.
        AnalyticsReporter.instance.logEventSimple("PrivacyPolicy_Window_onCreate")
    }

    override fun clear() {
        entries.clear()
    }
}
