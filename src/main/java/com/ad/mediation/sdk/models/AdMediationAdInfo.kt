package com.ad.mediation.sdk.models

/**
 * One ad source of a mediation config: its ad unit id and type.
 */
data class AdMediationAdInfo(val id: String, val adType: AdType) {
    override fun toString(): String = "${adType.type} $id"
}
