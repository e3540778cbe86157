/*
 * Shows an item-offer dialog whose image and labels depend on a type string. newInstance puts the
 * type into the fragment arguments, and onCreate copies it into `type` before the view exists.
 * onCreateView inflates the layout on a transparent window with no title. onViewCreated binds the
 * views, attaches the close and OK click objects, fills in the item by type and logs a show event.
 * The type is only applied when the view is created, so a fragment built without newInstance shows
 * the layout's own defaults.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ads.revenue.AnalyticsReporter
import app.calendar.ui.ActionClickListener
import app.calendar.ui.ButtonClickListener
import com.board.free.number.match.puzzle.game.R

class NeedMoreFragment : SafeDialogFragment() {

    lateinit var ivClose: AppCompatImageView
    lateinit var okButton: View
    lateinit var ivItem: AppCompatImageView
    /**
     * Stays empty when no arguments were supplied, and then the `when` in onViewCreated changes
     * nothing.
     */
    var type: String = ""
    @JvmField var listener: Listener? = null
    lateinit var container:View
    lateinit var itemName:TextView
    lateinit var tvAddRemain:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment is not attached to an activity, onCreate returns here and `type` keeps
        // its empty default.
        val activity = this.activity ?: return
        // A missing Bundle or a missing "type" key both give an empty string.
        type = arguments?.getString("type") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_need_more, container)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature has to run before the dialog's content view is set, which
                // DialogFragment does only after onCreateView returns.
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity ?: return
        ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        ivItem = view.findViewById<AppCompatImageView>(R.id.iv_item)
        ivClose.setOnClickListener(ButtonClickListener(this, 11))
        okButton = view.findViewById(R.id.ok)
        okButton.setOnClickListener(ActionClickListener(this, 7))
        container = view.findViewById(R.id.cl_container)
        itemName = view.findViewById(R.id.item_name)
        val rateUsTitle = view.findViewById<TextView>(R.id.rate_us_title)
        val rateUsDescription = view.findViewById<TextView>(R.id.rate_us_description)
        tvAddRemain = view.findViewById(R.id.tv_add_remain)
        // For example, "hammer" sets the hammer image, "Hammer x3" and "x3". "hint" and any
        // unknown value leave the layout untouched.
        when(type){
            "shuffle"->{
                ivItem.setImageResource(R.drawable.popup_shuffle)
                itemName.text = "Shuffle x3"
                tvAddRemain.text = "x3"
            }
            "hammer"->{
                ivItem.setImageResource(R.drawable.popup_hammer)
                itemName.text = "Hammer x3"
                tvAddRemain.text = "x3"
            }
            "hint"->{}
        }
        // Logged on every view creation, so a recreated fragment logs it again.
        AnalyticsReporter.logEventSimple("AnotherVideoWindow_onShow")
    }

    interface Listener {
        fun onAccept()
        fun dismiss()
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * The type goes into the arguments Bundle, which the fragment framework restores on
         * recreation, so onCreate can read it again.
         */
        fun newInstance(type:String): NeedMoreFragment {
            val fragment = NeedMoreFragment()
            val bundle = Bundle()
            bundle.putString("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
