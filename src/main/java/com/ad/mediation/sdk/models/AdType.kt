package com.ad.mediation.sdk.models

/**
 * The ad sources the loaders know, by the type name the mediation configs use
 * (e.g. "admob_native_ad").
 */
enum class AdType(val type: String) {
    AD_ADMOB_NATIVE("admob_native_ad"),
    AD_ADMOB_BANNER("admob_banner_ad"),
    AD_ADMOB_INS("admob_ins_ad"),
    AD_MAX_INS("max_ins_ad"),
    AD_ADMOB_REWARD("admob_reward_ad"),
    AD_MAX_REWARD("max_reward_ad"),
    AD_MAX_BANNER("max_banner_ad");

    companion object {
        /**
         * Null for a type no loader handles (such as "smaato_banner_ad").
         */
        fun fromType(type: String?): AdType? = values().firstOrNull { it.type == type }
    }
}
