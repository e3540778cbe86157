/*
 * Settings screen that inflates its layout and binds the title, the back button, two switches and
 * four text links, then attaches their listeners. It restores both switches from preferences and
 * gets a billing view model scoped to this fragment. Views are bound and switches restored only
 * while getActivity returns an activity.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.prefs.getBooleanPref
import app.event2.ClickHandler
import app.event2.DialogClickHandler
import billing.BillingViewModel
import com.board.free.number.match.puzzle.game.R
import daily.awards.ClickDispatcher

class SettingsFragment : Fragment() {

    lateinit var tvTitle: AppCompatTextView
    lateinit var btnBack: AppCompatImageButton
    lateinit var switchSounds: SwitchCompat
    lateinit var switchAutoLock: SwitchCompat
    lateinit var tvHowToPlay: AppCompatTextView
    lateinit var tvTermsOfService: AppCompatTextView
    lateinit var tvPrivacyPolicy: AppCompatTextView
    lateinit var tvRemoveAds: AppCompatTextView

    lateinit var viewModel: BillingViewModel

    /**
     * Public JVM field with no accessor, starting at 0.
     */
    @JvmField
    var pendingCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * If getActivity returns null, the lateinit views stay unset and any later read of them
     * throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = getActivity()
        if (activity != null) {
            tvTitle = view.findViewById(R.id.tv_title)
            btnBack = view.findViewById(R.id.btn_back)
            switchSounds = view.findViewById(R.id.switch_sound)
            switchAutoLock = view.findViewById(R.id.switch_auto_lock)
            tvHowToPlay = view.findViewById(R.id.tv_how_to_play)
            tvTermsOfService = view.findViewById(R.id.tv_terms_of_service)
            tvPrivacyPolicy = view.findViewById(R.id.tv_privacy_policy)
            tvRemoveAds = view.findViewById(R.id.tv_remove_ads)

            // The title and terms links share CounterNavClickListener and differ only in the
            // number passed.
            tvTitle.setOnClickListener(CounterNavClickListener(this, activity, 0))
            btnBack.setOnClickListener(ClickDispatcher(this, 3))
            switchSounds.setOnCheckedChangeListener(PrefsCheckedChangeListener(activity, 1))
            switchAutoLock.setOnCheckedChangeListener(AutoLockCheckListener(activity))
            tvHowToPlay.setOnClickListener(NavigateClickListener(activity, 3))
            tvTermsOfService.setOnClickListener(CounterNavClickListener(this, activity, 1))
            tvPrivacyPolicy.setOnClickListener(DialogClickHandler(this, activity, 4))
            tvRemoveAds.setOnClickListener(ClickHandler(this, 8))
        }

        // Sounds default to on and auto lock to off. Because the change listeners are already
        // attached, a restored value that differs from the switch's current state fires them.
        val ctx = getActivity()
        if (ctx != null) {
            switchSounds.isChecked = ctx.getBooleanPref("PREF_KEY_SETTINGS_SOUNDS", true)
            switchAutoLock.isChecked = ctx.getBooleanPref("PREF_KEY_SETTINGS_AUTO_LOCK", false)
        }

        val provider = ViewModelProvider(this)
        // ViewModelProvider(this) ties the billing view model to this fragment, so it survives
        // configuration changes but not the fragment.
        viewModel = provider.get(BillingViewModel::class.java)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
