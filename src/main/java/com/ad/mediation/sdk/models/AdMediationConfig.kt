package com.ad.mediation.sdk.models

import org.json.JSONException
import org.json.JSONObject

/**
 * The ad sources of one placement, read from a mediation config such as
 * {"concurrent":[{"type":"admob_native_ad","id":"..."}, ...]}. Sources are tried together and the
 * first in list order that loads is used. A "max_banner_ad" source becomes bannerMax, which the
 * banner view loads on its own instead of the list.
 */
class AdMediationConfig private constructor(
    val ads: String,
    private val configured: List<AdMediationAdInfo>,
    val bannerMax: AdMediationAdInfo?,
    val effect: NativeBannerEffect?
) {
    private val order = ArrayList(configured)

    /**
     * The sources in the order they are tried: the one that last filled goes first.
     */
    val adList: List<AdMediationAdInfo>? = order

    /**
     * Puts back the configured order.
     */
    fun reset() {
        order.clear()
        order.addAll(configured)
    }

    fun updateSuccess(info: AdMediationAdInfo?) {
        if (info != null && order.remove(info)) {
            order.add(0, info)
        }
    }

    companion object {
        /**
         * Null when the config is empty, not valid JSON or names no source a loader handles; sources
         * of a type no loader handles are left out.
         */
        @JvmStatic
        fun parse(json: String?, effect: NativeBannerEffect? = null): AdMediationConfig? {
            if (json.isNullOrBlank()) {
                return null
            }
            return try {
                val list = JSONObject(json).optJSONArray("concurrent") ?: return null
                val infos = ArrayList<AdMediationAdInfo>()
                for (i in 0 until list.length()) {
                    val item = list.optJSONObject(i) ?: continue
                    val type = AdType.fromType(item.optString("type")) ?: continue
                    infos.add(AdMediationAdInfo(item.optString("id"), type))
                }
                if (infos.isEmpty()) {
                    return null
                }
                val max = infos.firstOrNull { it.adType == AdType.AD_MAX_BANNER }
                AdMediationConfig(json, infos.filter { it.adType != AdType.AD_MAX_BANNER }, max, effect)
            } catch (e: JSONException) {
                null
            }
        }
    }
}
