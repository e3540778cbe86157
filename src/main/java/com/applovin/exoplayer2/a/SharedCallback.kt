/*
 * Adapts one object to several callback interfaces. It holds two untyped operands and an integer
 * kind, all fixed at construction, and each callback casts the operands to the types its target
 * needs and forwards to it. accept and invoke(listener) use kind to choose their target.
 * onConsumeResponse, getNotification, apply and the two-argument invoke ignore kind and depend
 * only on the operands having the right types. A wrong operand type fails with ClassCastException
 * when the callback runs, not at construction.
 */
@file:Suppress("UNCHECKED_CAST")

package com.applovin.exoplayer2.a

import android.text.TextUtils
import android.util.Log
import billing.BillingRepository
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.service.LocalPushJobService
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.Ad
import com.smaato.sdk.video.vast.model.Companion
import com.smaato.sdk.video.vast.model.InLine
import com.smaato.sdk.video.vast.model.Linear
import com.smaato.sdk.video.vast.parser.AdParser
import com.smaato.sdk.video.vast.parser.CompanionParser
import com.smaato.sdk.video.vast.parser.InLineParser
import com.smaato.sdk.video.vast.parser.LinearParser
import com.smaato.sdk.video.vast.parser.ParseResult
import app.support.RemoteConfigManager
import app.log.ErrorReporter
import app.notify.IdleReminderManager
import localpush.LocalPushData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import push.PushType
import java.util.Locale
import kotlin.random.Random

// Shared callback; [kind] selects the target a call is forwarded to.
class SharedCallback : p_2.b_2<Any?>, p_2.a_2<Any?>, IdleReminderManager.IdleNotificationProvider, CheckedFunction<Any?, Any?>,
    NonNullConsumer<Any?> {
    /**
     * Chooses the branch in accept and invoke(listener). It is read-only, so one instance keeps
     * the same target for its lifetime.
     */
    @JvmField
    val kind: Int
    /**
     * Operand meaning depends on the callback. In onConsumeResponse first is a BillingRepository.
     * In getNotification first is not read and second is the PushType.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * A response code of 0, which is the Play Billing OK code, reports the purchase as consumed to
     * the repository's listener. Any other code logs the debug message and passes it, with the
     * purchase's SKUs, to onConsumeFailed. purchaseToken is not read.
     */
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val repository = first as BillingRepository
        val purchase = second as Purchase
        if (billingResult.responseCode == 0) {
            repository.listener.onPurchaseConsumed(purchase)
        } else {
            Log.w("BillingRepository", "Consume purchases async fail: " + billingResult.debugMessage)
            val listener = repository.listener
            val skus = purchase.skus
            val message = billingResult.debugMessage
            listener.onConsumeFailed(message, skus)
        }
    }

    /**
     * Builds the idle notification from the remote-config JSON under to_push.data. It falls back
     * to the default notification for the push type, after reporting "no network", when the string
     * is empty, the data array is missing, parsing fails, or no item is complete. On success it
     * picks one item at random and reports that item's key.
     */
    override fun getNotification(): IdleReminderManager.IdleNotification {
        val type = second as PushType
        val config = RemoteConfigManager.getInstance()
        val data = config.getString(
            "local_push_data_list",
            config.defaults["local_push_data_list"] as String
        )
        val info: IdleReminderManager.IdleNotification
        if (TextUtils.isEmpty(data)) {
            ErrorReporter.getInstance().report(RuntimeException("Local push list data is empty"))
            LocalPushJobService.reportPush("no network", type)
            info = LocalPushJobService.defaultNotification(type)
        } else {
            var language = "en"
            try {
                language = Locale.getDefault().language
            } catch (ignored: Exception) {
                // keeps English when the locale is unavailable
            }
            // The shared list is rebuilt on each call, so items from an earlier parse never take
            // part in this pick.
            LocalPushJobService.pushDataList.clear()
            try {
                val root = JSONObject(data)
                // A missing to_push key skips parsing and leaves the list empty. That leads to the
                // empty-list fallback below rather than the early return used for a missing data
                // array.
                val toPush: JSONObject? = if (root.has("to_push")) root.getJSONObject("to_push") else null
                if (toPush != null) {
                    val items: JSONArray? = if (toPush.has("data")) toPush.getJSONArray("data") else null
                    if (items == null) {
                        LocalPushJobService.reportPush("no network", type)
                        return LocalPushJobService.defaultNotification(type)
                    }
                    // Walks backwards and inserts each kept item at index 0, so the list keeps the
                    // JSON order. For example, items [A, B, C] are visited C, B, A and end as [A,
                    // B, C].
                    for (index in items.length() - 1 downTo 0) {
                        val item: JSONObject? = items.getJSONObject(index)
                        if (item != null) {
                            val itemKey = LocalPushJobService.readString("item_key", item)
                            val banner = LocalPushJobService.readString("banner", item)
                            val titles: JSONObject? = if (item.has("title")) item.getJSONObject("title") else null
                            val subTitles: JSONObject? =
                                if (item.has("sub_title")) item.getJSONObject("sub_title") else null
                            val title = if (titles != null) {
                                // Uses the entry for the device language, then the en entry when
                                // that text is empty.
                                var text = LocalPushJobService.readString(language, titles)
                                if (TextUtils.isEmpty(text)) {
                                    text = LocalPushJobService.readString("en", titles)
                                }
                                text
                            } else {
                                null
                            }
                            val subTitle = if (subTitles != null) {
                                var text = LocalPushJobService.readString(language, subTitles)
                                if (TextUtils.isEmpty(text)) {
                                    text = LocalPushJobService.readString("en", subTitles)
                                }
                                text
                            } else {
                                null
                            }
                            // An item missing any of the four fields is dropped on its own; the
                            // rest of the list is still used.
                            if (!TextUtils.isEmpty(itemKey) && !TextUtils.isEmpty(banner) && !TextUtils.isEmpty(title)
                                && !TextUtils.isEmpty(subTitle)
                            ) {
                                LocalPushJobService.pushDataList.add(
                                    0,
                                    LocalPushData(title, subTitle, itemKey, banner)
                                )
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.message
                ErrorReporter.getInstance().report(RuntimeException("Local push parse json exception, " + e.message))
                LocalPushJobService.reportPush("no network", type)
                return LocalPushJobService.defaultNotification(type)
            }
            val list = LocalPushJobService.pushDataList
            if (list.isEmpty()) {
                LocalPushJobService.reportPush("no network", type)
                return LocalPushJobService.defaultNotification(type)
            }
            // The upper bound is exclusive, so for a list of 3 this yields 0, 1 or 2.
            val randomIndex = Random.nextInt(0, list.size)
            // keeps the random index inside the list bounds
            val pushData: LocalPushData = list[
                if (randomIndex >= 0) {
                    if (randomIndex >= list.size) list.size - 1 else randomIndex
                } else {
                    0
                }
            ]
            info = IdleReminderManager.IdleNotification(pushData.title, pushData.subTitle, pushData.banner)
            info.activity = SplashActivity::class.java.name
            info.activityIntentKey = "EXTRA_LOCAL_PUSH_INFO"
            // The extra value is the item key, a space, then the push name, and SplashActivity
            // receives it under EXTRA_LOCAL_PUSH_INFO.
            info.activityIntentValue = pushData.itemKey + " " + type.pushName()
            LocalPushJobService.reportPush(pushData.itemKey, type)
        }
        return info
    }

    /**
     * Kinds 6 to 9 go to the ad, companion (two forms) and inline parsers. Every other kind goes
     * to LinearParser. Kind 8 passes two lists instead of a builder and a list.
     */
    override fun accept(result: Any?) {
        when (kind) {
            6 -> {
                AdParser.d(
                    first as Ad.Builder, second as List<*>,
                    result as ParseResult<*>
                )
            }

            7 -> {
                CompanionParser.c(
                    first as Companion.Builder, second as List<*>,
                    result as ParseResult<*>
                )
            }

            8 -> {
                CompanionParser.g(
                    first as List<*>, second as List<*>,
                    result as ParseResult<*>
                )
            }

            9 -> {
                InLineParser.e(
                    first as InLine.Builder, second as List<*>,
                    result as ParseResult<*>
                )
            }

            else -> {
                LinearParser.b(
                    first as Linear.Builder, second as List<*>,
                    result as ParseResult<*>
                )
            }
        }
    }

    /**
     * Both operands must be CheckedFunction instances; they are passed with the input to
     * CheckedFunctionUtils.a, whose result is returned.
     */
    override fun apply(input: Any?): Any? {
        return CheckedFunctionUtils.a(
            first as CheckedFunction<Any?, Any?>,
            second as CheckedFunction<Any?, Any?>, input
        )
    }

    /**
     * Kind 1 passes second as an e_2. Any other kind passes it as a String to a_2.E. In both cases
     * the listener is cast to b_2.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                a_2.R(
                    first as b_2.a_2?,
                    second as com.applovin.exoplayer2.c.e_2?, listener as b_2?
                )
            }

            else -> {
                a_2.E(first as b_2.a_2?, second as String?, listener as b_2?)
            }
        }
    }

    /**
     * Ignores kind. first must be an a_2 and second an an, and flags are passed through unchanged.
     */
    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        a_2.M(first as a_2?, second as an?, listener as b_2?, flags)
    }
}
