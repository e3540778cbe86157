/*
 * Records an install channel and its task list key once the channel is worth keeping. run asks
 * isNewChannel first; only on true does it save the channel, log an event named from `from` and
 * the channel, set the analytics user property, call onResult and store any task list key. On
 * false nothing happens, and onResult is not called either.
 */
package app.activity.bridge

import android.content.Context
import app.push.PuzzleUtil
import ads.revenue.AnalyticsReporter
import app.channel.InstallChannel
import com.google.firebase.analytics.FirebaseAnalytics
import com.norsalix.art.activity.SplashActivity

class DeepLinkChannelCoroutine(
    private val activity: SplashActivity,
    private val channel: String,
    private val from: String,
    private val onResult: (String, String) -> Unit,
    private val extra: String,
    private val taskListKey: String?,
) {

    fun run() {
        val ctx = activity.applicationContext

        if (isNewChannel(ctx)) {
            PuzzleUtil.saveString(ctx, "pref_install_channel", channel)
            AnalyticsReporter.logEventSimple("Singular_C_" + from + "_" + channel)
            FirebaseAnalytics.getInstance(activity)
                .setUserProperty("channel", channel)
            onResult(channel, extra)

            taskListKey?.let { key ->
                PuzzleUtil.saveString(activity, "prefDefaultTaskListKey", key)
                PuzzleUtil.saveString(activity, "fb_list_key", key)
                PuzzleUtil.saveString(activity, "prefDisposableDefaultTaskListKey", key)
            }
        }
    }

    private fun isNewChannel(context: Context): Boolean {
        // With no saved channel, every incoming value counts as new, even organic or unknown.
        if (PuzzleUtil.hasPref(context, "pref_install_channel")) {
            if (channel == InstallChannel.Organic.channel ||
                channel == InstallChannel.UnKnown.channel) {
                return false
            }

            // Only an organic or unknown channel may be replaced
            val oldChannel = PuzzleUtil.getStringPref(context, "pref_install_channel")
            // && binds tighter than ||, so this rejects a repeat of the stored channel or any
            // stored channel other than organic or unknown. E.g. stored organic with incoming fb
            // gives true; stored fb with any other incoming channel gives false.
            if (oldChannel == channel ||
                oldChannel != InstallChannel.Organic.channel &&
                oldChannel != InstallChannel.UnKnown.channel
            ) {
                return false
            }
        }

        return true
    }
}
