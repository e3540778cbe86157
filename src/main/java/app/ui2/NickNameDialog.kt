/*
 * Shows a dialog where the player picks one of ten avatars and types a name. onViewCreated looks
 * up every view and gives each avatar a click listener tagged with its position, 1 to 10. It also
 * styles the name field, watches its text to tint it and hide the warning views, and hands the OK
 * button to DialogClickHandler. Closing the dialog notifies dismissListener, and destroying its
 * view empties savedStates.
 */
package app.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import ads.revenue.AnalyticsReporter
import app.event2.DialogClickHandler
import app.support.FontLoader
import com.board.free.number.match.puzzle.game.R

/**
 * 角色名字对话框
 */
class NickNameDialog : SafeDialogFragment() {

    /**
     * Notified from onDismiss after the base class has handled the dismissal; when it is null,
     * nobody is told.
     */
    var dismissListener: DismissListener? = null

    lateinit var avatar1: View
    lateinit var avatar2: View
    lateinit var avatar3: View
    lateinit var avatar4: View
    lateinit var avatar5: View
    lateinit var avatar6: View
    lateinit var avatar7: View
    lateinit var avatar8: View
    lateinit var avatar9: View
    lateinit var avatar10: View
    lateinit var chooseAvatarView: View
    lateinit var avatarSelectView: View
    lateinit var btnOk: View
    lateinit var warningView: View
    /**
     * Delegates to warningView, so reading or assigning warning reads or assigns that same
     * lateinit view; warningMark and enterName work the same way.
     */
    var warning by this::warningView
    lateinit var warningMarkView: View
    var warningMark by this::warningMarkView

    lateinit var enterNameField: EditText
    var enterName by this::enterNameField

    private val savedStates = LinkedHashMap<Int, View>()

    @JvmField
    var selectedAvatar: Int = 1

    fun bindAvatarClick(position: Int, view: View) {
        view.setOnClickListener(AlignClickListener(this, position, view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity, the open event is not logged.
        if (activity == null) return
        AnalyticsReporter.EventTracker.logEventSimple("GameEvent_NickNameWindow_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutView = inflater.inflate(R.layout.fragment_name_dialog, container)
        // A background color of 0 is fully transparent, so only the inflated layout's own drawing
        // shows.
        dialog?.let { dlg ->
            dlg.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(0))
                window.requestFeature(1)
            }
        }
        return layoutView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any lookup when there is no activity, which leaves the lateinit views
        // unset, so nothing may touch them in that case.
        val ctx: FragmentActivity = activity ?: return
        avatar1 = view.findViewById(R.id.avatar1)
        avatar2 = view.findViewById(R.id.avatar2)
        avatar3 = view.findViewById(R.id.avatar3)
        avatar4 = view.findViewById(R.id.avatar4)
        avatar5 = view.findViewById(R.id.avatar5)
        avatar6 = view.findViewById(R.id.avatar6)
        avatar7 = view.findViewById(R.id.avatar7)
        avatar8 = view.findViewById(R.id.avatar8)
        avatar9 = view.findViewById(R.id.avatar9)
        avatar10 = view.findViewById(R.id.avatar10)
        chooseAvatarView = view.findViewById(R.id.choose_avatar)
        avatarSelectView = view.findViewById(R.id.avatar_select)
        enterName = view.findViewById(R.id.enter_name)
        btnOk = view.findViewById(R.id.btn_ok)
        warning = view.findViewById(R.id.warning)
        warningMark = view.findViewById(R.id.warning_mark)
        bindAvatarClick(1, avatar1)
        bindAvatarClick(2, avatar2)
        bindAvatarClick(3, avatar3)
        bindAvatarClick(4, avatar4)
        bindAvatarClick(5, avatar5)
        bindAvatarClick(6, avatar6)
        bindAvatarClick(7, avatar7)
        bindAvatarClick(8, avatar8)
        bindAvatarClick(9, avatar9)
        bindAvatarClick(10, avatar10)
        enterName.typeface = FontLoader.Fonts.loadFont(ctx, "MPLUSRounded1c-Bold.ttf")
        enterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty field gets the lighter tint and leaves any warning as it was.
                s?.let { text ->
                    if (text.isEmpty()) {
                        enterName.setTextColor(Color.parseColor("#8EBEF3"))
                        return
                    }
                    // A leading space wipes the whole field. For example, typing " a" clears it,
                    // and the setText call fires this watcher again with empty text, which applies
                    // the lighter tint.
                    if (text.isNotEmpty() && text[0].toString() == " ") {
                        enterName.setText("")
                    } else {
                        // Any other non-empty text gets the darker tint and hides both warning
                        // views, so a warning goes away as soon as the player types.
                        enterName.setTextColor(Color.parseColor("#6A9AD6"))
                        warningMark.visibility = View.GONE
                        warning.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        btnOk.setOnClickListener(DialogClickHandler(this, ctx, 3))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface DismissListener {
        fun onDismiss()
    }

    override fun clear() {
        // Only empties savedStates; the views bound in onViewCreated are left as they are.
        savedStates.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Running clear after the base teardown empties savedStates each time the view is
        // destroyed.
        clear()
    }
}
