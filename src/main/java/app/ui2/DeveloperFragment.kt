/*
 * Builds a developer screen of debug controls: a switch backed by a boolean in "misc_prefs", a
 * channel spinner filled from a string-array resource, and a set of text views that each trigger a
 * test action. onViewCreated binds every view and seeds the switch from storage before attaching
 * its listener. It then gives each control a listener built with the activity and a numeric code.
 * What each action does lies in those listener classes.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.event2.ActionClickHandler
import app.event2.DefaultClickHandler
import app.ui2.ParentButtonClickListener
import com.board.free.number.match.puzzle.game.R
import daily.awards.VuidClickListener

class DeveloperFragment : Fragment() {
    companion object {
        const val defaultIndex = 0
        const val DEFAULT_INDEX = defaultIndex
    }

    lateinit var switchDebugGameData: SwitchCompat
    lateinit var spinnerTestChannel: Spinner
    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvTestPush: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvCopyFcmId: AppCompatTextView
    lateinit var tvReportEvent: AppCompatTextView
    lateinit var tvShowVuid: AppCompatTextView
    lateinit var tvEnableAutoAccomplish: AppCompatTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_developer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity, no view is bound, so the lateinit fields stay
        // uninitialised and the controls get no listeners.
        val context = activity ?: return
        switchDebugGameData = view.findViewById(R.id.switch_debug_game_data)
        spinnerTestChannel = view.findViewById(R.id.spinner_test_channel)
        tvShowAdId = view.findViewById(R.id.tv_show_ad_id)
        tvShowFirebase = view.findViewById(R.id.tv_show_firebase)
        tvTestPush = view.findViewById(R.id.tv_test_push)
        tvTestLocalPush = view.findViewById(R.id.tv_test_local_push)
        tvTestGetHint = view.findViewById(R.id.tv_test_get_hint)
        tvCopyFcmId = view.findViewById(R.id.tv_copy_fcm_id)
        tvReportEvent = view.findViewById(R.id.tv_report_event)
        tvShowVuid = view.findViewById(R.id.tv_show_vuid)
        tvEnableAutoAccomplish = view.findViewById(R.id.tv_enable_auto_accomplish)
        // The checked state is set before the listener is attached, so loading the stored value
        // does not fire the listener and write it back.
        switchDebugGameData.isChecked = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("PREF_KEY_DEBUG_GAME_DATA", false)
        switchDebugGameData.setOnCheckedChangeListener(PrefsCheckedChangeListener(context, 0))
        // A Spinner reports its initial selection when first laid out, so ChannelSpinnerListener
        // can save the first array entry as the channel without any user input.
        val adapter = ArrayAdapter.createFromResource(context, R.array.channel_array, android.R.layout.simple_spinner_item)
        spinnerTestChannel.adapter = adapter
        spinnerTestChannel.onItemSelectedListener = ChannelSpinnerListener(context)
        // HintClickListener and NavigateClickListener each serve two views, which differ only by
        // the code passed as the second argument.
        tvEnableAutoAccomplish.setOnClickListener(HintClickListener(context, 0))
        tvShowAdId.setOnClickListener(NavigateClickListener(context, 0))
        tvShowFirebase.setOnClickListener(ActionClickHandler(this, context, 1))
        tvTestPush.setOnClickListener(PushTestClickListener())
        tvTestLocalPush.setOnClickListener(DefaultClickHandler(1))
        tvTestGetHint.setOnClickListener(HintClickListener(context, 1))
        tvCopyFcmId.setOnClickListener(NavigateClickListener(context, 1))
        tvShowVuid.setOnClickListener(VuidClickListener(context, 3))
        tvReportEvent.setOnClickListener(ParentButtonClickListener(context, 1))
    }

}
