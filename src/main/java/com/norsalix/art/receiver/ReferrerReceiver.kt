/*
 * Handles the install-referrer broadcast: it URL-decodes the referrer, records in Firebase
 * Analytics whether the referrer holds ad markers, then stores its utm_source as a user property.
 */
package com.norsalix.art.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import app.log.ErrorReporter
import support.UtmParser
import java.net.URLDecoder

class ReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        try {
            // Any other action, or a missing intent or extra, leaves referrer null, and the method
            // returns without recording anything.
            val referrer = intent?.takeIf { it.action == "com.android.vending.INSTALL_REFERRER" }?.getStringExtra("referrer")
            referrer ?: return
            val content = URLDecoder.decode(referrer, "UTF-8")
            val parse = UtmParser.parse(if (TextUtils.isEmpty(content)) "null" else content)
            when {
                // This runs before the utm checks, so the ad flag is set even when parsing yields
                // nothing; a referrer containing gclid=abc gives "true".
                content.contains("adsplayload") || content.contains("gclid")-> "true"
                else-> "false"
            }.also { FirebaseAnalytics.getInstance(context).setUserProperty("adsplayload", it) }
            parse ?: return
            if (!parse.containsKey("utm_source")) return
            val utm = parse["utm_source"] as String
            if (TextUtils.isEmpty(utm)) return
            // Only the first 35 characters are kept.
            FirebaseAnalytics.getInstance(context).setUserProperty("utm_source", utm.take(35))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a non-String utm_source value failing the cast, is printed and
            // reported rather than thrown out of the receiver.
            ErrorReporter.getInstance().report(e)
        }
    }
}
