/*
 * Shows the store as a full-screen dialog, with a coin balance, paid packs, a remove-ads offer and
 * free hint, hammer and shuffle items. onViewCreated binds every view, sets click listeners,
 * watches the score LiveData for the coin count and the beginner-pack visibility, and watches the
 * billing SKU details through billingObserver. It also starts a rotating shimmer, logs the show
 * event and records the entry time. Paid items go through buyProduct, and free items go through
 * showRewardedAd. Once an ad is watched, a reward action plays playRewardAnimation and hands over
 * a follow-up action. onDismiss undoes the billing observation and the shimmer, then notifies
 * dismissListener.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.activity.bridge.Purchase2
import app.calendar.ui.LiveDataObserver
import app.event2.ClickHandler
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.playground.viewmodel.ScoreViewModel
import app.playground.viewmodel.ScoreViewModelFactory
import app.prefs.PrefsCache
import billing.BillingViewModel
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.activity.MainActivity
import java.util.Calendar
import java.util.Objects

class StoreFragment : SafeDialogFragment() {

    /**
     * Every lateinit view here and the reward views further down are assigned only in
     * onViewCreated, so reading one before then throws UninitializedPropertyAccessException.
     */
    lateinit var btnRemoveAds: View
    lateinit var btnBeginner: View
    lateinit var btnCoin250: View
    lateinit var btnCoin500: View
    lateinit var btnCoin1500: View
    lateinit var btnCoin5000: View
    lateinit var btnCoin10000: View
    lateinit var btnBack: ImageView
    lateinit var coinGroup: View
    lateinit var coinCount: TextView
    lateinit var freeShuffle: View
    lateinit var freeHammer: View
    lateinit var freeHint: View
    lateinit var removeAdsPrice: TextView
    lateinit var discountBeginnerPack: View
    lateinit var clBeginner: View
    lateinit var tvBeginnerTitle: TextView
    lateinit var beginnerTitle: View
    lateinit var removeAdsLight: View
    lateinit var beginLight: View
    /**
     * Filled from the "from" argument in onViewCreated, with an empty string when the argument is
     * absent, and logged with the show event.
     */
    @JvmField
    var source: String = ""
    @JvmField
    var hasPendingAction = false
    /**
     * Built only while it is still null, so a recreated view reuses the same animator. It is
     * cancelled in onDismiss.
     */
    @JvmField
    var shimmerAnimator: ValueAnimator? = null
    /**
     * Obtained with the activity as scope, so it is the same instance that other screens of that
     * activity receive.
     */
    lateinit var rewardViewModel: PlaygroundViewModel
    lateinit var billingViewModel: BillingViewModel

    //region Reward Action
    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
    /**
     * Runs as the reward callback for the hint item. It shows "+3" on the hint views and passes
     * PlaygroundPurchaseAction to run through the animation listener. It then logs RV_Store_Finish
     * with type "hint".
     */
    class HintRewardAction(
            @JvmField
            val storeFragment: StoreFragment
    ) : () -> Unit {
        override fun invoke() {
            playRewardAnimation(
                    storeFragment,
                    storeFragment.tvHintReward,
                    storeFragment.lottieHintReward,
                    PlaygroundPurchaseAction(storeFragment),
                    3
            )
            val type = "hint"
            AnalyticsReporter.logEvent(
                Bundle().apply { putString("type", type) },
                "RV_Store_Finish"
            )
        }
    }
    /**
     * Same flow as the hint action, but it shows "+1" on the hammer views, chains
     * PlaygroundItemAction, and logs type "hammer".
     */
    class HammerRewardAction(
            @JvmField
            val storeFragment: StoreFragment
    ) : () -> Unit {
        override fun invoke() {
            playRewardAnimation(
                    storeFragment,
                    storeFragment.tvHammerReward,
                    storeFragment.lottieHammerReward,
                    PlaygroundItemAction(storeFragment),
                    1
            )
            val type = "hammer"
            AnalyticsReporter.logEvent(
                Bundle().apply { putString("type", type) },
                "RV_Store_Finish"
            )
        }
    }

    /**
     * Same flow again, but it shows "+1" on the shuffle views, chains PlaygroundBonusAction, and
     * logs type "shuffle".
     */
    class ShuffleRewardAction(
            @JvmField
            val storeFragment: StoreFragment
    ) : () -> Unit {
        override fun invoke() {
            playRewardAnimation(
                    storeFragment,
                    storeFragment.tvShuffleReward,
                    storeFragment.lottieShuffleReward,
                    PlaygroundBonusAction(storeFragment),
                    1
            )
            val type = "shuffle"
            AnalyticsReporter.logEvent(
                Bundle().apply { putString("type", type) },
                "RV_Store_Finish"
            )
        }
    }
    object NoOpCallback : () -> Unit {
        override fun invoke() {}
    }

    object NoOpFunction : () -> Unit {
        override fun invoke() {}
    }
    //endregion

    //region Listener
    @JvmField
    var dismissListener: DismissListener? = null

    //endregion
    @JvmField
    val billingObserver = StoreObserver(this, 1)

    /**
     * Returns quietly when the fragment is detached. Otherwise it starts the billing flow with
     * "store" as its origin tag.
     */
    fun buyProduct(purchase: Purchase2) {
        Objects.toString(purchase)
        val activity: FragmentActivity? = activity
        if (activity == null) return
        // TextUtils.isEmpty counts null as empty, so the !! below are reached only when skuId and
        // type both hold text.
        if (!TextUtils.isEmpty(purchase.skuId) && !TextUtils.isEmpty(purchase.type)) {
            BillingViewModel.launchBillingFlow(
                    billingViewModel, activity, purchase.skuId!!, purchase.type!!, "store"
            )
        }
    }

    lateinit var lottieHintReward: LottieAnimationView
    lateinit var tvHintReward: AppCompatTextView
    lateinit var lottieHammerReward: LottieAnimationView
    lateinit var tvHammerReward: AppCompatTextView
    lateinit var lottieShuffleReward: LottieAnimationView
    lateinit var tvShuffleReward: AppCompatTextView


    /**
     * Does nothing unless the host is MainActivity. Null callbacks become empty lambdas, and the
     * request always uses the "shuffle" placement.
     */
    fun showRewardedAd(reward: (() -> Unit)?, noReward: (() -> Unit)?) {
        val activity: MainActivity = activity as? MainActivity ?: return
        activity.requestRewardAd(RewardDialogCallback(activity, this, noReward ?: {}, reward ?: {}), "shuffle")
        // The logged type depends on the class of noReward, not reward. A HintRewardAction there
        // logs "hint", and anything else, null included, logs "shuffle".
        val type = when (noReward) {
            is HintRewardAction -> "hint"
            is HammerRewardAction -> "hammer"
            else -> "shuffle"
        }
        AnalyticsReporter.logEvent(
            Bundle().apply { putString("type", type) },
            "RV_Store_Show"
        )
    }

    /**
     * Maps view ids to views that findCachedView has already found. Insertion order is kept.
     */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Called from onDestroyView, so views from a torn-down hierarchy are never handed back once
     * the view is recreated.
     */
    override fun clear() {
        viewCache.clear()
    }

    // Only views that were found are cached
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (null == view) {
            // When the fragment has no view yet, or the id is absent, the lookup yields null and
            // nothing is stored, so a later call tries again.
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Applies the no-title transparent dialog style before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        //设置全屏
        val window = activity?.window
        // The fullscreen flag goes on the host activity's window, not the dialog's.
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment places the returned view itself.
        val view = inflater.inflate(R.layout.fragment_stores, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clear()
    }

    /**
     * Dismissal cancels the shimmer, then detaches billingObserver, which was registered with the
     * activity as owner and would otherwise keep receiving updates. Only then does it call
     * dismissListener. billingViewModel must already be set by onViewCreated, or this access
     * throws.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        shimmerAnimator?.cancel()
        billingViewModel.inAppSkuDetails.removeObserver(billingObserver)
        if (null != dismissListener) {
            dismissListener!!.onDismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by onResume, so the key listener is attached here, and again on every
        // resume.
        dialog?.setOnKeyListener(BackKeyDismissListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An early return here leaves every lateinit field unset, including billingViewModel,
        // which onDismiss reads.
        val activity: FragmentActivity = activity ?: return

        source = arguments?.getString("from") ?: ""

        val model: PlaygroundViewModel = ViewModelProvider(
            activity,
            PlaygroundViewModelFactory(activity.application)
        )[PlaygroundViewModel::class.java]
        rewardViewModel = model

        btnBack = view.findViewById(R.id.btn_back)
        coinGroup = view.findViewById(R.id.coin_count)
        // The count text is searched for inside coinGroup rather than the whole layout.
        coinCount = coinGroup.findViewById(R.id.count)
        discountBeginnerPack = view.findViewById(R.id.discount_beginner)
        removeAdsPrice = view.findViewById(R.id.remove_ads_price)
        btnRemoveAds = view.findViewById(R.id.remove_ads_btn)
        val beginnerPrice = view.findViewById<TextView>(R.id.beginner_price)
        btnBeginner = view.findViewById(R.id.beginner_btn)
        val coin250Price = view.findViewById<TextView>(R.id.tv_coin250)

        btnCoin250 = view.findViewById(R.id.coin250_btn)
        val coin500Price = view.findViewById<TextView>(R.id.tv_coin500)

        btnCoin500 = view.findViewById(R.id.coin500_btn)
        val coin1500Price = view.findViewById<TextView>(R.id.coin1500_price)

        btnCoin1500 = view.findViewById(R.id.coin1500_btn)
        val coin5000Price = view.findViewById<TextView>(R.id.coin5000_price)

        btnCoin5000 = view.findViewById(R.id.coin5000_btn)
        val coin10000Price = view.findViewById<TextView>(R.id.coin10000_price)

        btnCoin10000 = view.findViewById(R.id.coin10000_btn)
        beginnerTitle = view.findViewById(R.id.iv_beginner_title)
        tvBeginnerTitle = view.findViewById(R.id.beginner_title)
        clBeginner = view.findViewById(R.id.cl_beginner)
        freeHint = view.findViewById(R.id.free_hint)
        freeHammer = view.findViewById(R.id.free_hammer)
        freeShuffle = view.findViewById(R.id.free_shuffle)
        beginLight = view.findViewById(R.id.begin_light)
        removeAdsLight = view.findViewById(R.id.remove_ads_light)

        lottieHintReward = view.findViewById(R.id.lottie_hint_reward)
        tvHintReward = view.findViewById(R.id.tv_hint_reward)
        lottieShuffleReward = view.findViewById(R.id.lottie_shuffle_reward)
        tvShuffleReward = view.findViewById(R.id.tv_shuffle_reward)
        lottieHammerReward = view.findViewById(R.id.lottie_hammer_reward)
        tvHammerReward = view.findViewById(R.id.tv_hammer_reward)

        // The listener classes are shared between buttons and told apart by the integer argument.
        // For example, StoreShuffleClickListener gets 0 for freeShuffle, 1 for remove ads and 2
        // for the 10000-coin pack.
        freeHint.setOnClickListener(StoreCoinsClickListener(this,DEFAULT_VALUE));
        freeHammer.setOnClickListener(StoreHammerClickListener(this,DEFAULT_VALUE));
        freeShuffle.setOnClickListener(StoreShuffleClickListener(this,DEFAULT_VALUE));
        btnBack.setOnClickListener(StoreDialogClickListener(this,DEFAULT_VALUE));


        val viewModel: ScoreViewModel = ViewModelProvider(
            activity,
            ScoreViewModelFactory(activity.application)
        )[ScoreViewModel::class.java]
        val scoreLiveData: LiveData<Int> = viewModel.scoreLiveData
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        scoreLiveData.observe(
                this.viewLifecycleOwner,
                LiveDataObserver({ score: Int? ->
                    coinCount.setText(score.toString())
                    // The beginner-pack flag is read again on every score emission, so the pack's
                    // visibility refreshes whenever the balance changes.
                    val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    val hasBoughtBeginnerPack = prefs.getBoolean("prefHasBuyBeginnerPack", false)
                    // The two titles, the pack container and the discount badge are always hidden
                    // or shown together.
                    if (hasBoughtBeginnerPack) {
                        beginnerTitle.setVisibility(View.GONE)
                        tvBeginnerTitle.setVisibility(View.GONE)
                        clBeginner.setVisibility(View.GONE)
                        discountBeginnerPack.setVisibility(View.GONE)
                    } else {
                        beginnerTitle.setVisibility(View.VISIBLE)
                        tvBeginnerTitle.setVisibility(View.VISIBLE)
                        clBeginner.setVisibility(View.VISIBLE)
                        discountBeginnerPack.setVisibility(View.VISIBLE)
                    }
                }, 7)
        )

        btnRemoveAds.setOnClickListener(StoreShuffleClickListener(this, 1))


        btnCoin250.setOnClickListener(StoreDialogClickListener(this,1))
        btnCoin500.setOnClickListener(ClickHandler(this,9))
        btnCoin1500.setOnClickListener(StoreCoinsClickListener(this,1))
        btnCoin5000.setOnClickListener(StoreHammerClickListener(this,1))
        btnCoin10000.setOnClickListener(StoreShuffleClickListener(this,2))
        btnBeginner.setOnClickListener(StoreDialogClickListener(this,2))

        //region Billing
        this.activity?.let {
            // Uses the default provider with the activity as owner, and observes with the activity
            // as lifecycle owner rather than the view. That is why onDismiss must remove the
            // observer by hand.
            this.billingViewModel = ViewModelProvider(it).get(BillingViewModel::class.java)
            this.billingViewModel.inAppSkuDetails.observe(
                    it,
                    this.billingObserver
            )
        }

        //endregion

        if (null == shimmerAnimator) {
            // Runs from 0 to 1 without end, at 6000 ms per pass with linear timing.
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.duration = 6000L
            animator.interpolator = LinearInterpolator()
            // The fraction times 360 gives one full turn per pass; for example, 0.25 becomes 90
            // degrees. removeAdsLight copies beginLight's rotation, so both glows turn in step.
            animator.addUpdateListener { beginLight.rotation = it.animatedValue as Float * 360f; removeAdsLight.rotation = beginLight.rotation }
            shimmerAnimator = animator
        }
        shimmerAnimator?.start()

        AnalyticsReporter.logEvent(
            Bundle().also {
                it.putString("from", source)
            },
            "StoreActivity_onShow"
        )

        // The entry time is saved under "prefEnterStoreTime". Below Android O it goes through
        // PrefsCache.putMiscLong; otherwise it is written straight into misc_prefs with apply,
        // which does not block.
        val enterTime: Long = Calendar.getInstance().timeInMillis
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putMiscLong(enterTime, "prefEnterStoreTime")
        } else {
            val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            prefs.edit().putLong("prefEnterStoreTime", enterTime).apply()
        }
    }

    companion object {
        /**
         * Passed as the selector to the free item and back buttons.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun playRewardAnimation(
            storeFragment: StoreFragment,
            tvReward: AppCompatTextView,
            lottieReward: LottieAnimationView,
            purchaseAction: () -> Unit,
            value: Int
        ) {
            // 尝试将tv显示出来，显示动画，完成后触发数据变动
            tvReward.text = "+${value}"
            // The startDelay values count from when each animator is started. These animators are
            // not started here; they are handed to FadeAnimatorListener on the Lottie view. This
            // pulse goes 1 to 1.2 to 1 over 300 ms, and with repeatCount 2 it plays 3 times, 900
            // ms in all.
            val scaleAnimator1 = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
            scaleAnimator1.duration = 300
            scaleAnimator1.repeatCount = 2
            scaleAnimator1.startDelay = 2200
            scaleAnimator1.interpolator = LinearInterpolator()
            scaleAnimator1.addUpdateListener(TextAnimationListener(tvReward, 2))
            tvReward.visibility = View.VISIBLE
            // Fades in over 150 ms after a 600 ms delay.
            val alphaAnimator1 = ValueAnimator.ofFloat(0.0f, 1.0f)
            alphaAnimator1.duration = 150
            alphaAnimator1.repeatCount = 0
            alphaAnimator1.startDelay = 600
            alphaAnimator1.interpolator = LinearInterpolator()
            alphaAnimator1.addUpdateListener(RewardTextAnimator(tvReward, 2))
            // Fades out over 350 ms after a 1650 ms delay. Measured from a common start, that ends
            // at 2000 ms, before the pulse begins at 2200 ms.
            val alphaAnimator2 = ValueAnimator.ofFloat(1.0f, 0.0f)
            alphaAnimator2.duration = 350
            alphaAnimator2.repeatCount = 0
            alphaAnimator2.startDelay = 1650
            alphaAnimator2.interpolator = LinearInterpolator()
            alphaAnimator2.addUpdateListener(RewardAlphaAnimator(tvReward, 1))
            lottieReward.visibility = View.VISIBLE
            // The listener is attached before playAnimation, so it receives the start of this run.
            // It holds the reward text, all three animators and purchaseAction.
            lottieReward.addAnimatorListener(FadeAnimatorListener(tvReward,
                scaleAnimator1, alphaAnimator1, alphaAnimator2, lottieReward, purchaseAction))
            lottieReward.playAnimation()
        }
    }

    object Factory {
        @JvmStatic
        fun newInstance(from: String): StoreFragment {
            val fragment = StoreFragment()
            val args = Bundle()
            args.putString("from", from)
            fragment.arguments = args

            return fragment
        }
    }
}
