/*
 * Shows a full-screen reward dialog with one image and an OK button, where the caller picks the
 * image by setting rewardImageRes before the view is built. onCreate makes the host activity's
 * window full screen. onCreateView inflates the layout on a transparent, untitled window, and
 * onViewCreated binds the image and hands OK clicks to ClickHandler.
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
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import app.event2.ClickHandler
import com.board.free.number.match.puzzle.game.R

class ContestRewardDialog : SafeDialogFragment() {

    /**
     * Read only in onViewCreated, so it must be assigned before the dialog is shown; left at 0 it
     * names no drawable.
     */
    var rewardImageRes: Int = 0
    /**
     * Exposed as a plain Java field so that Java callers can assign the callback directly.
     */
    @JvmField
    var onOkCallback: (() -> Unit)? = null
    lateinit var btnOK: AppCompatButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This changes the hosting activity's window, not the dialog's own window.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_contest_reward, container)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Android requires requestFeature to run before content is added to the window, so
            // this stays in onCreateView.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOK = view.findViewById(R.id.btn_ok)
        val ivReward = view.findViewById<ImageView>(R.id.iv_reward)
        ivReward.setImageResource(rewardImageRes)
        // OK clicks are handled by ClickHandler, which gets this dialog and the code 4.
        btnOK.setOnClickListener(ClickHandler(this, 4))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
