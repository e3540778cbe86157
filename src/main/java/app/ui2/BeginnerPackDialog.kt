/*
 * Shows a purchase pop-up with a countdown text, a purchase button and a light image driven by an
 * endlessly repeating animator. The SKU comes from the "sku" argument, and a show event is logged
 * only for "beginner_pack". After the view is created, the dialog observes the billing view
 * model's SKU details and the billing manager's live data with the activity as owner. It also
 * observes an optional CountdownSource with the view's lifecycle. onDestroyView cancels the
 * animator, and onDestroy removes the billing observers.
 */
package app.ui2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.event2.ChangeObserver
import app.ui.actions.ActionClickListener
import billing.BillingViewModel
import com.board.free.number.match.puzzle.game.R
import daily.awards.ClickDispatcher
import daily.awards.AnimationUpdater
import ads.revenue.AnalyticsReporter

class BeginnerPackDialog : SafeDialogFragment() {
    companion object {
        const val defaultIndex = 0
    }

    var callback: CountdownSource? = null
    lateinit var tvTime: TextView
    val timeObserver = StoreObserver(this, 0)

    var animator: ValueAnimator? = null
    lateinit var btnPurchase: Button
    lateinit var ivLight: AppCompatImageView
    lateinit var mBillingViewModel: BillingViewModel
    @JvmField
    var sku : String=""
    val skuObserver = ChangeObserver(this, 4)

    interface CountdownSource {
        fun getCountdown(): MutableLiveData<Long>
        fun formatCountdown(time: Long): String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) {
            return
        }
        sku = arguments?.getString("sku") ?: ""
        if(sku=="beginner_pack") {
            AnalyticsReporter.logEventSimple("BeginnerPack_Window_onShow")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pop_beginning_pack, container)
        // The window is adjusted only if the dialog already exists at this point; otherwise this
        // step is skipped.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            requestFeature(1)
        }
        return view
    }

    /**
     * These observers were registered with the activity as owner, so they must be removed here or
     * they would outlive this dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBillingViewModel.inAppSkuDetails.removeObserver(skuObserver)
        mBillingViewModel.billingManager.liveData.removeObserver(timeObserver)
    }
    override fun onResume() {
        super.onResume()
        val context = activity ?: return
        // Each time the dialog resumes, it dismisses itself if the stored flag says the pack was
        // bought; allowing state loss lets this run even after state has been saved.
        if(context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefHasBuyBeginnerPack",false))
            dismissAllowingStateLoss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        ivClose.setOnClickListener(ActionClickListener(this, 7))
        tvTime = view.findViewById(R.id.time)
        btnPurchase = view.findViewById(R.id.btn_purchase)
        ivLight = view.findViewById(R.id.iv_light)
        btnPurchase.setOnClickListener(ClickDispatcher(this, 2))
        activity?.let {
            mBillingViewModel = ViewModelProvider(it)[BillingViewModel::class.java]
            mBillingViewModel.inAppSkuDetails.observe(it, skuObserver)
            mBillingViewModel.billingManager.liveData.observe(it, timeObserver)
        }
        // The callback is copied to a local so the null check holds for the call; without a
        // callback, no countdown is observed.
        val currentCallback = callback
        if (currentCallback != null) {
            currentCallback.getCountdown().observe(viewLifecycleOwner, TimeObserver(this,currentCallback))
        }

        // The animator is created once per dialog instance and then reused; its 10-second linear
        // 0-to-1 cycle repeats until clear cancels it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 10_000L
                interpolator = LinearInterpolator()
                addUpdateListener(AnimationUpdater(this@BeginnerPackDialog, 2))
            }
        }
        animator?.start()
    }

    override fun clear() {
        animator?.cancel()
    }

    /**
     * Stopping the endless animator along with the view keeps it from updating views that no
     * longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clear()
    }
}
