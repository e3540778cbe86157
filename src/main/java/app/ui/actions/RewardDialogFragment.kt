/*
 * Reward dialog: binds its views, styles the container and OK button with drawable ids taken from
 * EventManager.instance, fills title, description, image and button label from its rewardData when
 * present, and on OK cancels itself and runs dismissAction.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventManager
import com.board.free.number.match.puzzle.game.R

class RewardDialogFragment : BaseDialogFragment() {

    private lateinit var rewardContainer: ConstraintLayout
    private lateinit var titleText: AppCompatTextView
    private lateinit var descriptionText: AppCompatTextView
    private lateinit var rewardImage: AppCompatImageView
    private lateinit var okButton: AppCompatButton

    /**
     * Runs only from the OK button, after cancel; defaults to doing nothing.
     */
    var dismissAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_event_reward, container)

        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature has to run before the window receives its content, so it is done
            // while the view is still being built.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no host activity, no view is bound and no listener is set.
        activity ?: return

        rewardContainer = view.findViewById(R.id.cl_container)
        titleText = view.findViewById(R.id.tv_title)
        descriptionText = view.findViewById(R.id.tv_description)
        rewardImage = view.findViewById(R.id.iv_image)

        val eventManager = EventManager.instance

        // completeCount is used as a drawable resource id, not as a number.
        rewardContainer.setBackgroundResource(eventManager.completeCount)

        okButton = view.findViewById(R.id.btn_ok)
        rewardContainer.setBackgroundResource(eventManager.completeCount)

        // When rewardData is null, texts, image and label stay as the layout defines them.
        eventManager.rewardData?.let {
            titleText.setText(it.title)
            descriptionText.setText(it.description)
            rewardImage.setImageResource(it.imageResId)
            okButton.setText(it.button)
        }

        // activatedJigsaw likewise serves as a drawable resource id.
        okButton.setBackgroundResource(eventManager.activatedJigsaw)
        okButton.setOnClickListener {
            dialog?.cancel()
            dismissAction()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
