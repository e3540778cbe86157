/*
 * Shows a one-free-item dialog whose image and text come from a "type" argument. onCreateView
 * inflates the refill layout on a transparent window with no title. onViewCreated reads the type,
 * binds the views, fills in the item, and attaches separate click objects to close and submit. It
 * then logs a creation event. claimAction is an optional callback that the caller can set.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ads.revenue.AnalyticsReporter
import app.calendar.ui.ActionClickListener
import app.calendar.ui.ButtonClickListener
import com.board.free.number.match.puzzle.game.R

class FreeItemDialog : SafeDialogFragment() {
    lateinit var ivClose: AppCompatImageView
    /**
     * A nullable no-argument callback, exposed as a public field for Java callers.
     */
    @JvmField var claimAction: (() -> Unit)? = null
    lateinit var ivItem:ImageView
    lateinit var remain:TextView
    lateinit var submitButton:View
    lateinit var content:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns early when the fragment is detached, and there is nothing after it in onCreate
        // anyway.
        val activity = this.activity ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_item_refill, container)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read when the view is created rather than in onCreate, so the value comes straight from
        // the arguments each time. A missing Bundle or key gives "".
        val type = arguments?.getString("type") ?: ""
        ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        ivItem = view.findViewById<ImageView>(R.id.iv_item)
        remain = view.findViewById(R.id.tv_add_remain)
        content = view.findViewById(R.id.tv_description)
        submitButton = view.findViewById(R.id.submit)
        ivClose.setOnClickListener(ButtonClickListener(this,
            10
        ))
        // For example, "shuffle" sets the shuffle image, the get_one_shuffle text and "x1". "hint"
        // and unknown values keep the layout defaults.
        when(type){
            "shuffle"->{
                ivItem.setImageResource(R.drawable.popup_shuffle)
                // getText keeps any styling in the string resource, which getString would drop.
                content.text = resources.getText(R.string.get_one_shuffle)
                remain.text = "x1"
            }
            "hammer"->{
                ivItem.setImageResource(R.drawable.popup_hammer)
                content.text = resources.getText(R.string.get_one_hammer)
                remain.text = "x1"
            }
            "hint"->{}
        }
        submitButton.setOnClickListener(ActionClickListener(this,
            6
        ))
        // Logged on every view creation, including after recreation.
        AnalyticsReporter.logEventSimple("FreePropWindow_onCreate")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
