/*
 * Transparent full-screen dialog that asks whether to restart; the "isPlayground" argument picks
 * between two layouts, each of which must contain btn_confirm, iv_close and tv_cancel, or binding
 * throws. Confirm calls listener.onRestart and then closes, while close and cancel only close. The
 * listener is a plain field, so it is set after creation and is lost if the fragment is recreated.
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.board.free.number.match.puzzle.game.R

class RestartDialog : SafeDialogFragment() {

    lateinit var closeButton: View
    @JvmField var listener: RestartListener? = null
    private var isPlayground = false

    companion object {
        const val NO_VALUE = 0
    }

    interface RestartListener {
        fun onRestart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.apply {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Missing arguments and a missing key both give false, which selects the confirm layout.
        isPlayground = arguments != null && arguments!!.getBoolean("isPlayground")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isPlayground is set in onCreate, which runs before onCreateView, so the layout choice is
        // ready here.
        val view = inflater.inflate(
            if (isPlayground) R.layout.dialog_restart_from_playground else R.layout.dialog_restart_confirm,
            container
        )
        dialog?.window?.apply {
            // A transparent window background leaves only the layout's own drawing visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatButton>(R.id.btn_confirm)
            .setOnClickListener {
                // The listener restarts first, then the dialog closes (it is not cancelable, so it would
                // otherwise stay over the new game). With no listener the tap only closes it.
                listener?.onRestart()
                dismissAllowingStateLoss()
            }
        closeButton = view.findViewById(R.id.iv_close)
        closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_cancel)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
    }

}
