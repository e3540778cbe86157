/*
 * Shows a fixed list of feedback reasons in a RecyclerView, lets the user pick some, and sends the
 * picks as a prefilled email. The submit button starts disabled and follows the adapter's
 * selection. Pressing it builds a bracketed reason list plus device details and passes that to
 * sendFeedbackEmail, which opens a mail app or shows a toast when none exists. The close icon
 * finishes the activity.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.bridge.GameBaseActivity as BaseActivity
import app.activity.bridge.FeedbackItem
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.view.RewardNotifyView
import app.support.ToastUtil
import app.ui.FeedbackAdapter

class FeedbackActivity : BaseActivity() {

    lateinit var rvList: RecyclerView
    lateinit var adapter: FeedbackAdapter
    lateinit var tvSubmit: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(app.calendar.ui.ButtonClickListener(this, 2))

        rvList = findViewById(R.id.rv_item_list)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = FeedbackAdapter(this)
        adapter.listener = app.activity.bridge.FeedbackSelectionListener(this)
        rvList.adapter = adapter
        // Clears any selection left in the adapter before the items are set, so the screen opens
        // with nothing picked, matching the disabled submit button.
        adapter.selectedItems.clear()
        adapter.items = feedbackItems
        adapter.notifyDataSetChanged()

        tvSubmit = findViewById<AppCompatTextView>(R.id.tv_submit).apply {
            // Starts disabled so submit can't be pressed before any reason is picked.
            isEnabled = false
            setOnClickListener(app.calendar.ui.ActionClickListener(this@FeedbackActivity, 1))
        }

        val rewardNotifyView: RewardNotifyView = findViewById(R.id.reward_notify)
        val tvRewardTotalCoinCount: AppCompatTextView = findViewById(R.id.tv_reward_total_coin_count)
    }

    /**
     * The ACTION_SEND intent carries the recipient, subject and body. Its ACTION_SENDTO "mailto:"
     * selector limits the candidates to apps that handle mail. If no such app exists,
     * startActivity throws and the catch shows a toast instead.
     */
    fun sendFeedbackEmail(subject: String, preContent: String) {
        try {
            val selectorIntent = Intent().apply {
                action = Intent.ACTION_SENDTO
                data = Uri.parse("mailto:")
            }
            startActivity(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@developer.example"))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, preContent)
                selector = selectorIntent
            })
        } catch (e: Exception) {
            ToastUtil.makeText(this@FeedbackActivity, R.string.toast_message_no_email_app).show()
        }
    }

    /**
     * Reads the adapter's selection at click time. An empty selection returns early, so there is
     * no thanks toast and no email.
     */
    class ActionClickListener(val activity: FeedbackActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val items = activity.adapter.selectedItems
            if (items.isEmpty()) {
                return
            }
            ToastUtil.makeText(activity, R.string.toast_message_thanks).show()
            val sbDescription = StringBuilder()
            items.forEach {
                // For reasons flagged needEmail, only the text before the first '(' is kept, and a
                // string without '(' is kept whole. For example, "Crash (tell us more)" becomes
                // "Crash ".
                val text = if (it.needEmail) {
                    v!!.context.getString(it.resId).run {
                        substringBefore('(')
                    }
                } else {
                    v!!.context.getString(it.resId)
                }
                sbDescription.append("[")
                    .append(text)
                    .append("] ")
            }
            // The body ends up like "[Too hard] [Crash ] ; Device=<device>,<brand>,dpi-420", with
            // each reason bracketed and followed by a space.
            sbDescription.append("; Device=${Build.DEVICE},${Build.BRAND},dpi-${activity.resources.displayMetrics.densityDpi}")
            activity.sendFeedbackEmail("feedback for number puzzle", sbDescription.toString())
        }
    }

    private class FeedbackSelectionListener(
        private val activity: FeedbackActivity
    ) : FeedbackAdapter.OnSelectionChangedListener {
        override fun onSelectionChanged(selectedItems: HashSet<FeedbackItem>) {
            // Keeps the submit button's enabled state in step with whether anything is selected.
            activity.tvSubmit.isEnabled = selectedItems.isNotEmpty()
        }
    }

    class ButtonClickListener(val activity: Activity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }
    }

    companion object {
        @JvmField
        val feedbackItems = listOf<FeedbackItem>(
            FeedbackItem(R.string.feedback_too_difficult, false),
            FeedbackItem(R.string.feedback_too_many_ads, false),
            FeedbackItem(R.string.feedback_crash_anr, true),
            FeedbackItem(R.string.feedback_others, true),
        )
    }

}
