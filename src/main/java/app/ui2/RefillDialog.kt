/*
 * Full-screen dialog offering packs of one item kind, picked by the "type" argument: "hammer" and
 * "shuffle" get their own images and labels, while "hint" keeps the layout's defaults. Callers
 * build it through RefillDialogFactory.newInstance and set listener before it is shown, because
 * onViewCreated wires the free button only when a listener exists, and the pack buttons do nothing
 * without one. Coin totals come from the activity-scoped ScoreViewModel. Tapping either coin view
 * opens StoreFragment, and closing the store closes this dialog too. onDismiss forwards each
 * dismissal to listener.dismiss when a listener is set.
 */
package app.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ads.revenue.AnalyticsReporter
import app.event2.ActionClickHandler
import app.playground.viewmodel.ScoreViewModel
import app.playground.viewmodel.ScoreViewModelFactory
import com.board.free.number.match.puzzle.game.R

class RefillDialog : SafeDialogFragment() {
  /**
   * Read from the "type" argument in onCreate. It stays empty when none was given; then no branch
   * in onViewCreated matches, so images and labels keep the layout's values.
   */
  @JvmField var refillType = ""

  /**
   * Not kept in the arguments, so a dialog the system recreates has none: free and pack taps then
   * do nothing, and dismissal notifies nobody.
   */
  @JvmField var listener: RefillListener? = null

  /**
   * All view fields below are bound in onViewCreated; touching them before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var closeButton: AppCompatImageView
  lateinit var refill1Button: View
  lateinit var refill2Button: View
  lateinit var refill3Button: View
  lateinit var coinCount: TextView
  lateinit var coinCountLayout: View
  lateinit var coinCountLayout2: View
  lateinit var bg: View
  lateinit var refill1Image: ImageView
  lateinit var refill2Image: ImageView
  lateinit var refill3Image: ImageView
  lateinit var refill1Price: TextView
  lateinit var refill2Price: TextView
  lateinit var refill3Price: TextView
  lateinit var free: View
  lateinit var freeImage: ImageView
  lateinit var freeText: TextView
  lateinit var adTimesView: TextView
  /**
   * Mirrors the latest value from scoreLiveData and stays 0 until the first emission.
   */
  @JvmField var coins = 0

  /**
   * Puts the type into the arguments bundle rather than a field, so it survives the fragment being
   * recreated.
   */
  object RefillDialogFactory {

    @JvmStatic
    fun newInstance(refillType: String): RefillDialog {
      return RefillDialog().apply {
        arguments = Bundle().apply {
          putString("type", refillType)
        }
      }
    }
  }

  companion object {
    const val NO_VALUE = 0
  }

  /**
   * onRequest receives a DismissAction rather than the dialog closing itself, so the host decides
   * when to close it; dismiss is driven by onDismiss.
   */
  interface RefillListener {
    fun onRequest(action: DismissAction)

    fun onPurchase(type: Int, index: Int)

    fun dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no activity, refillType stays empty and the default style is kept.
    if (activity == null) return
    refillType = arguments?.getString("type") ?: ""
    // setStyle has to run here, before the dialog is built, for the transparent no-title theme to
    // apply.
    setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

    activity?.apply {
      // This sets fullscreen on the host activity's window, not the dialog's, and nothing here
      // clears it on dismiss.
      window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_refill, container)
    dialog?.window?.apply {
      // Black at alpha 200 of 255 dims what lies behind to about 78% opacity.
      setBackgroundDrawable(ColorDrawable(Color.BLACK).apply {
        alpha = 200
      })
      // requestFeature must come before the dialog's content is set, which happens after
      // onCreateView returns.
      requestFeature(Window.FEATURE_NO_TITLE)
    }

    return view
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Reached on every dismissal path: the close button, the store closing, a DismissAction, or a
    // cancel.
    listener?.dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no activity, no view is bound and every lateinit field stays unset.
    val activity = activity ?: return
    closeButton = view.findViewById(R.id.iv_close)
    refill1Button = view.findViewById(R.id.btn_refill1)
    refill2Button = view.findViewById(R.id.btn_refill2)
    refill3Button = view.findViewById(R.id.btn_refill3)
    refill1Image = view.findViewById(R.id.refill1)
    refill2Image = view.findViewById(R.id.refill2)
    refill3Image = view.findViewById(R.id.refill3)
    refill1Price = view.findViewById(R.id.price1)
    refill2Price = view.findViewById(R.id.price2)
    refill3Price = view.findViewById(R.id.price3)
    val refill1Text = view.findViewById<TextView>(R.id.tv_refill1)
    val refill2Text = view.findViewById<TextView>(R.id.tv_refill2)
    val refill3Text = view.findViewById<TextView>(R.id.tv_refill3)

    // The count label is looked up inside the coin_count layout, not in the whole view.
    coinCountLayout = view.findViewById<View>(R.id.coin_count).apply {
      coinCount = findViewById(R.id.count)
    }
    coinCountLayout2 = view.findViewById(R.id.shop_item)
    bg = view.findViewById(R.id.cl_container)
    free = view.findViewById(R.id.free)
    freeText = view.findViewById(R.id.tv_free)
    freeImage = view.findViewById(R.id.iv_free)
    adTimesView = view.findViewById(R.id.ad_times)
    // "hammer" labels read x200, x500 and x800, and "shuffle" labels read x300, x750 and x1200,
    // both with a free x1; "hint" and unknown types change nothing.
    when (refillType) {
      "hammer" -> {
        refill1Image.setImageResource(R.drawable.refill_hammer1)
        freeImage.setImageResource(R.drawable.refill_hammer1)
        refill2Image.setImageResource(R.drawable.refill_hammer2)
        refill3Image.setImageResource(R.drawable.refill_hammer3)
        refill1Price.text = "x200"
        refill2Price.text = "x500"
        refill3Price.text = "x800"
        freeText.text = "x1"
      }
      "shuffle" -> {
        refill1Image.setImageResource(R.drawable.refill_shuffle1)
        freeImage.setImageResource(R.drawable.refill_shuffle1)
        refill2Image.setImageResource(R.drawable.refill_shuffle2)
        refill3Image.setImageResource(R.drawable.refill_shuffle3)
        refill1Price.text = "x300"
        refill2Price.text = "x750"
        refill3Price.text = "x1200"
        freeText.text = "x1"
      }
      "hint" -> {
      }
    }

    // The ad-times label is hidden here whatever the type.
    adTimesView.visibility = View.GONE
    // Checked once, at this point, so a listener assigned after the view is created never receives
    // free taps.
    if (listener != null) {
      free.setOnClickListener {
        // Hands the host a DismissAction instead of dismissing here; the dialog stays open until
        // the host invokes it.
        listener?.onRequest(DismissAction(this))
      }
    }
    // Scoped to the activity, so every screen that uses this activity and factory shares the same
    // score instance.
    val viewModel = let {
      ViewModelProvider(
        activity,
        ScoreViewModelFactory(activity.application)
      )[ScoreViewModel::class.java]
    }

    // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each value
    // refreshes both the label and coins.
    viewModel.scoreLiveData.observe(viewLifecycleOwner, Observer {
      coinCount.text = "$it"
      coins = it
    })

    // Both coin views open the same store.
    coinCountLayout.setOnClickListener {
      showStore(activity)
    }
    coinCountLayout2.setOnClickListener {
      showStore(activity)
    }

    // Closes without calling onRequest or onPurchase; onDismiss still reports it.
    closeButton.setOnClickListener {
      dismissAllowingStateLoss()
    }
    // Each pack goes through its exchange handler, which checks the coins (else opens the store),
    // dismisses and calls onPurchase(price, count): count 2, 5 or 8 at the price the pack shows.
    refill1Button.setOnClickListener {
      // Taps do nothing without a listener. Every named type builds GameActionClickListener with
      // argument 2, so the branches only shut out empty or other types.
      if (listener != null) {
        if (refillType == "hammer") {
          GameActionClickListener(this, activity, 2).onClick(it)
        } else if (refillType == "shuffle") {
          GameActionClickListener(this, activity, 2).onClick(it)
        } else if (refillType == "hint") {
          GameActionClickListener(this, activity, 2).onClick(it)
        }
      }
    }
    // Same pattern, using ActionClickHandler with argument 2 for each named type.
    refill2Button.setOnClickListener {
      if (listener != null) {
        if (refillType == "hammer") {
          ActionClickHandler(this, activity, 2).onClick(it)
        } else if (refillType == "shuffle") {
          ActionClickHandler(this, activity, 2).onClick(it)
        } else if (refillType == "hint") {
          ActionClickHandler(this, activity, 2).onClick(it)
        }
      }
    }
    // Same pattern again, using ExchangeDialogClickListener with argument 1.
    refill3Button.setOnClickListener {
      if (listener != null) {
        if (refillType == "hammer") {
          ExchangeDialogClickListener(this, activity, 1).onClick(it)
        } else if (refillType == "shuffle") {
          ExchangeDialogClickListener(this, activity, 1).onClick(it)
        } else if (refillType == "hint") {
          ExchangeDialogClickListener(this, activity, 1).onClick(it)
        }
      }
    }
    // Logged on each view creation, with the possibly empty type under "from", so it fires again
    // if the view is recreated.
    AnalyticsReporter.logEvent(Bundle().apply {
      putString("from", refillType)
    }, "ExchangeWindow_onShow")
  }

  /**
   * Opens StoreFragment for "home" on the activity's fragment manager. When the store reports its
   * dismissal, this dialog closes as well, which in turn calls listener.dismiss.
   */
  fun showStore(activity: FragmentActivity) {
    val shopFragment =
      StoreFragment.Factory.newInstance("home").apply {
        dismissListener = object : StoreFragment.DismissListener {
          override fun onDismiss() {
            // The label is needed because a plain this here would be the anonymous listener.
            this@RefillDialog.dismissAllowingStateLoss()
          }
        }
      }
    shopFragment.show(activity.supportFragmentManager, "store")
  }

}
