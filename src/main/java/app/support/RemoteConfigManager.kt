/*
 * Wraps Firebase Remote Config as a lazily created singleton that registers in-app defaults,
 * starts a fetch and serves typed values to callers. The nested Provider works on state kept in
 * the companion: the single instance and a weak reference to the application context, with
 * fallbacks through other context holders when that reference is empty. Construction initializes
 * Firebase, fills the defaults map, applies the fetch settings and defaults, then calls
 * fetchRemoteConfig, so the first getInstance call starts a fetch-and-activate. Reads go through
 * getStringValue and getLongValue. Each first takes a locally stored override preference, then the
 * Firebase value, then the caller's default. getLongValue also remembers each result per key, so a
 * changed ad frequency can zero the ad counters.
 */
package app.support

import app.ads.AdSkipHelper
import android.content.Context
import android.text.TextUtils
import app.context.AppContext
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.norsalix.art.NumberPuzzleApplication
import app.util.DebugState
import kotlin.runtime.AppContextHolder
import java.lang.ref.WeakReference
import app.push.PuzzleUtil
import androidx.core.view.inputmethod.SharedListener
import com.google.android.gms.tasks.Task

class RemoteConfigManager() {

    /**
     * Holds the singleton logic, but its state (instance and contextRef) lives in the companion
     * object, so every Provider reads and writes the same fields.
     */
    class Provider {
        /**
         * Stores the application context rather than the one passed in, so an Activity given here
         * is not kept alive. A null context leaves any earlier reference in place. Returns the
         * singleton, creating it on the first call.
         */
        fun init(context: Context?): RemoteConfigManager {
            if (context != null) {
                contextRef = WeakReference<Context>(context.applicationContext)
            }

            return getInstance()
        }

        /**
         * Creates the manager on the first call only. Construction initializes Firebase and starts
         * the first fetch, so those side effects happen once, on whichever call gets here first.
         */
        fun getInstance(): RemoteConfigManager {
            if (instance == null) {
                instance = RemoteConfigManager()
            }
            return instance!!
        }

        /**
         * Tries four sources in order: the weakly held context from init, AppContextHolder's
         * reference, AppContext.getContext(), then NumberPuzzleApplication.instance. The first
         * non-null one wins.
         */
        fun getAppContext(): Context {
            var applicationContext: Context? = if (contextRef != null) contextRef!!.get() else null

            if (applicationContext == null) {
                applicationContext = AppContextHolder.contextRef?.get()
            }
            if (applicationContext == null) {
                applicationContext = AppContext.getContext()
            }
            if (applicationContext == null) {
                applicationContext = NumberPuzzleApplication.instance
            }
            // Throws NullPointerException when all four sources are null, so some context must be
            // reachable before any value is read.
            return applicationContext!!
        }
    }

    /**
     * Filled once in init and handed to Firebase as in-app defaults. It is also read directly by
     * isNewUser, isLocalPushForAllUsers and getHintAdInterval, which cast entries to String or
     * Long and so depend on the types put here.
     */
    val defaults: HashMap<String, Any> = HashMap<String, Any>()

    /** The in-app default of every key. */
    val defaultValues: HashMap<String, Any>
        get() = defaults


    /**
     * Epoch milliseconds from System.currentTimeMillis, written by the fetch listener only when a
     * fetch succeeds.
     */
    private var lastUpdate = 0L

    /** When the last successful fetch ended; 0 when none has. */
    var lastFetchTime: Long
        get() = lastUpdate
        set(value) {
            lastUpdate = value
        }
    /**
     * Ad-frequency keys for both user groups. Only a changed value for one of these in
     * getLongValue clears the ad counters; other long keys are cached without that effect.
     */
    private val showAdKeys =
        arrayOf<String>(
            "show_ad_every_n_times_splash",
            "show_ad_every_n_times_special_card",
            "show_ad_every_n_times_new_card",
            "show_ad_every_n_times_daily_card",
            "show_ad_every_n_times_finish_detail",
            "show_ad_every_n_times_enter_detail",
            "show_ad_every_n_times_enter_game",
            "show_ad_every_n_times_exit_detail",
            "show_ad_every_n_times_finish_stage",
            "show_ad_every_n_times_continue",
            "show_ad_every_n_times_mywork_continue",
            "show_ad_every_n_times_preview_inter",
            "show_ad_every_n_times_hint",
            "show_ad_every_n_times_half_progress_exit",
            "show_ad_every_n_times_finish_part_inter",
            "show_ad_every_n_times_unlock_ugc",
            "show_ad_every_n_times_unlock_inter",
            "show_ad_every_n_times_add_numbers",
            "new_user_show_ad_every_n_times_splash",
            "new_user_show_ad_every_n_times_special_card",
            "new_user_show_ad_every_n_times_new_card",
            "new_user_show_ad_every_n_times_daily_card",
            "new_user_show_ad_every_n_times_finish_detail",
            "new_user_show_ad_every_n_times_enter_detail",
            "new_user_show_ad_every_n_times_enter_game",
            "new_user_show_ad_every_n_times_exit_detail",
            "new_user_show_ad_every_n_times_finish_stage",
            "new_user_show_ad_every_n_times_continue",
            "new_user_show_ad_every_n_times_mywork_continue",
            "new_user_show_ad_every_n_times_preview_inter",
            "new_user_show_ad_every_n_times_hint",
            "new_user_show_ad_every_n_times_half_progress_exit",
            "new_user_show_ad_every_n_times_finish_part_inter",
            "new_user_show_ad_every_n_times_unlock_ugc",
            "new_user_show_ad_every_n_times_unlock_inter",
            "new_user_show_ad_every_n_times_add_numbers"
        )

    /**
     * The last value getLongValue produced per key. A key that is absent means a first read, which
     * never triggers a counter reset.
     */
    private val cache: HashMap<String?, Any?> = HashMap<String?, Any?>()

    /**
     * Set in init. If it is still null, reads fall back to the forced preference or the caller's
     * default.
     */
    var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Runs after the property initializers above, so remoteConfig is still null here and the setup
     * runs once for each new instance.
     */
    init {
        if (remoteConfig == null) {
            FirebaseApp.initializeApp(provider.getAppContext())
            remoteConfig = FirebaseRemoteConfig.getInstance()
            // Firebase serves its cached values for up to an hour (3600 s) before fetchAndActivate
            // goes back to the server.
            val settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
            if (remoteConfig != null) {
                // The four mediation entries come from companion values read through DebugState
                // when the companion loads; each is an empty string when DebugState has nothing.
                defaults.put("android_mediation_banner_order_and_type",
                    bannerOrderConfig)
                defaults.put("android_mediation_medium_banner_order",
                    mediumBannerOrderConfig)
                defaults.put("android_mediation_reward", rewardConfig)
                defaults.put("android_mediation_inter", interConfig)
                defaults.put("splash_ad_enable", "on")
                defaults.put("splash_ad_type", "admob_ins_ad")
                defaults.put("show_splash_ad_when_need_to_show_promotion", "off")
                // Stored as Long because getHintAdInterval and isNewUser cast these entries with
                // as Long; an Int here would make that cast throw ClassCastException.
                defaults.put("show_ad_every_n_times_splash", 1L)
                defaults.put("show_ad_every_n_times_special_card", 2L)
                defaults.put("show_ad_every_n_times_new_card", 1L)
                defaults.put("show_ad_every_n_times_daily_card", 1L)
                defaults.put("show_ad_every_n_times_finish_detail", 0L)
                defaults.put("show_ad_every_n_times_enter_detail", 3L)
                defaults.put("show_ad_every_n_times_enter_game", 3L)
                defaults.put("show_ad_every_n_times_exit_detail", 0L)
                defaults.put("show_ad_every_n_times_finish_stage", 4L)
                defaults.put("show_ad_every_n_times_continue", 1L)
                defaults.put("show_ad_every_n_times_mywork_continue", 1L)
                defaults.put("show_ad_every_n_times_preview_inter", 1L)
                defaults.put("show_ad_every_n_times_hint", 1L)
                defaults.put("show_ad_every_n_times_half_progress_exit", 1L)
                defaults.put("show_ad_every_n_times_finish_part_inter", 1L)
                defaults.put("show_ad_every_n_times_unlock_ugc", 1L)
                defaults.put("show_ad_every_n_times_unlock_inter", 1L)
                defaults.put("show_ad_every_n_times_add_numbers", 0L)
                defaults.put("new_user_show_ad_every_n_times_splash", 0L)
                defaults.put("new_user_show_ad_every_n_times_special_card", 3L)
                defaults.put("new_user_show_ad_every_n_times_new_card", 1L)
                defaults.put("new_user_show_ad_every_n_times_daily_card", 1L)
                defaults.put("new_user_show_ad_every_n_times_finish_detail", 0L)
                defaults.put("new_user_show_ad_every_n_times_enter_detail", 0L)
                defaults.put("new_user_show_ad_every_n_times_enter_game", 0L)
                defaults.put("new_user_show_ad_every_n_times_exit_detail", 0L)
                defaults.put("new_user_show_ad_every_n_times_finish_stage", 4L)
                defaults.put("new_user_show_ad_every_n_times_continue", 1L)
                defaults.put("new_user_show_ad_every_n_times_mywork_continue", 1L)
                defaults.put("new_user_show_ad_every_n_times_preview_inter", 0L)
                defaults.put("new_user_show_ad_every_n_times_hint", 1L)
                defaults.put("new_user_show_ad_every_n_times_half_progress_exit",
                    0L)
                defaults.put("new_user_show_ad_every_n_times_finish_part_inter", 0L)
                defaults.put("new_user_show_ad_every_n_times_unlock_ugc", 1L)
                defaults.put("new_user_show_ad_every_n_times_unlock_inter", 3L)
                defaults.put("new_user_show_ad_every_n_times_add_numbers", 0L)
                // Hours that a user counts as new after install; isNewUser compares this with the
                // hours elapsed since install.
                defaults.put("new_user_duration", 24L)
                defaults.put("banner_ad_refresh_interval_sec", 25L)
                defaults.put("banner_ad_type", "admob_native_ad")
                defaults.put("native_banner_ad_effect_test",
                    "{\"smallSize\":true,\"heartbeat\":0,\"flash\":false}")
                defaults.put("enter_new_ad_type", "admob_ins_ad")
                defaults.put("exit_detail_ad_type", "admob_ins_ad")
                defaults.put("show_exit_detail_ad", "on")
                defaults.put("finish_detail_ad_type", "admob_ins_ad")
                defaults.put("show_finish_detail_ad", "on")
                defaults.put("continue_ad_type", "admob_ins_ad")
                defaults.put("my_work_continue_ad_type", "admob_ins_ad")
                defaults.put("enter_daily_ad_type", "admob_ins_ad")
                defaults.put("unlock_reward_video_multilayer", "off")
                defaults.put("default_task_list_key_priority_json", "")
                defaults.put("active_user_default_task_list_key", "")
                defaults.put("local_push_data_list", "")
                defaults.put("local_push_all_user", "on")
                defaults.put("local_push_inactive_3_days", "on")
                defaults.put("local_push_inactive_5_days", "on")
                defaults.put("enable_rate_us_dialog", false)
                defaults.put("rate_us_finish_count", 1L)
                defaults.put("double_hints_show_process", 60L)
                defaults.put("halloween_activity_end_time", "2020-11-02")
                defaults.put("mediation_source_rv_unlock", "max")
                defaults.put("mediation_source_rv_hint", "max")
                defaults.put("mediation_source_inter_back", "max")
                defaults.put("mediation_source_inter_finish", "max")
                defaults.put("mediation_source_inter_continue", "max")
                defaults.put("mediation_source_inter_mywork_continue", "ads")
                defaults.put("mediation_source_preview_inter", "ads")
                defaults.put("mediation_source_banner", "ads")
                defaults.put("mediation_source_rv_honor", "ads")
                defaults.put("mediation_source_half_progress_exit", "ads")
                defaults.put("mediation_source_finish_part_inter", "ads")
                defaults.put("mediation_source_remove_watermark", "ads")
                defaults.put("mediation_source_rv_dailyquest", "ads")
                defaults.put("mediation_source_double_finish_reward", "ads")
                defaults.put("mediation_source_time_spend_reward", "max")
                defaults.put("enable_privacy_policy_dialog", false)
                defaults.put("category_order_in_library", "")
                defaults.put("show_openapp_subscription_page", "on")
                defaults.put("block_canary_config", "")
                defaults.put("jigsaw_game_hint", "on")
                defaults.put("admin_version_code", Long.MAX_VALUE)
                defaults.put("size_dialog_default_choose", 36L)
                defaults.put("show_install_jigsaw_dialog", "off")
                defaults.put("mediation_banner_order_and_type",
                    "{\"concurrent\":[  {\"type\":\"admob_native_ad\",\"id\":\"ca-app-pub-0000000000000000/0000000001\"},  {\"type\":\"admob_banner_ad\",\"id\":\"ca-app-pub-0000000000000000/0000000002\"},  {\"type\":\"smaato_banner_ad\",\"id\":\"000000000\"},  {\"type\":\"admob_native_ad\",\"id\":\"ca-app-pub-0000000000000000/0000000003\"},  {\"type\":\"smaato_banner_ad\",\"id\":\"000000000\"},  {\"type\":\"admob_native_ad\",\"id\":\"ca-app-pub-0000000000000000/0000000004\"},  {\"type\":\"smaato_banner_ad\",\"id\":\"000000000\"}]}");
                defaults.put("ue_config", "")
                defaults.put("inter_test_ad_type", "admob_inter")
                defaults.put("show_complete_in_library", "on")
                defaults.put("mediation_source_reward_video", "ads")
                defaults.put("mediation_max_banner", "ads")
                defaults.put("unlock_ad_abtest", "reward")
                defaults.put("starting_pairs", 7L)
                defaults.put("minimum_pairs", 1L)
                defaults.put("decrease_frequency_of_pairs", 2L)
                defaults.put("starting_add_lines_stage", 0L)
                defaults.put("increase_frequency_of_lines", 5L)
                defaults.put("add_lines_every_time", 1L)
                defaults.put("maximum_lines", 3L)
                defaults.put("daily_target_score", "400,500,600,700")

                // An exception from these calls is printed and swallowed. The manager stays usable
                // with remoteConfig set, but possibly without settings, defaults or a fetch.
                try {
                    remoteConfig?.let {
                        it.setConfigSettingsAsync(settings)
                        it.setDefaultsAsync(defaults)

                        // Called from the constructor, so the first getInstance starts a fetch.
                        // The setDefaultsAsync call above is asynchronous and may not have
                        // finished when values are first read.
                        fetchRemoteConfig()
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        }
    }

    /**
     * addOnCompleteListener returns the same Task, so both listeners attach to one
     * fetch-and-activate. Both run when it completes, whether or not it succeeded, but only
     * success updates lastUpdate.
     */
    fun fetchRemoteConfig() {
        remoteConfig?.apply {
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    lastUpdate = System.currentTimeMillis()
                }
            }.let {
                // The fetch's own handler: the retention A/B log and the block canary's config.
                @Suppress("UNCHECKED_CAST")
                (it as Task<Any?>).addOnCompleteListener(SharedListener(this@RemoteConfigManager, 0))
            }
        }
    }

    /**
     * The override preference wins even when it is stored as null, in which case defValue comes
     * back. Otherwise Firebase's value is used unless its source is static, meaning the key has
     * neither a fetched value nor a registered default; only then is defValue returned.
     */
    fun getStringValue(key: String, defValue: String?): String? {
        var str: String?
        // A locally forced value takes precedence over remote config
        val preffrencekey = "prefFirebaseForceValue_" + key
        if (PuzzleUtil.hasPref(provider.getAppContext(), preffrencekey)) {
            val storeval: String? = PuzzleUtil.getStringPref(provider.getAppContext(), preffrencekey)
            return storeval ?: defValue
        }


        remoteConfig?.apply {
            if (getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                str = getString(key)
                return str
            }
        }

        return defValue
    }

    /**
     * Example: a value of "ON" gives true and "off" gives false. An empty string from the override
     * or from Firebase falls back to the in-app default "on", giving true.
     */
    fun isLocalPushForAllUsers(): Boolean {
        val serverValue = getStringValue("local_push_all_user", defaults["local_push_all_user"] as String)
        val retval = if (!TextUtils.isEmpty(serverValue)) {
            "on".equals(serverValue, ignoreCase = true)
        } else {
            "on".equals(defaults["local_push_all_user"] as String, ignoreCase = true)
        }
        return retval
    }
    /**
     * Uses the new-user key while isNewUser holds, and the general key otherwise; with the in-app
     * defaults both give 1. isNewUser itself first reads new_user_duration through getLongValue.
     */
    fun getHintAdInterval():Long {
        val interval = if(isNewUser()) {
            getLongValue(defaults["new_user_show_ad_every_n_times_hint"] as Long, "new_user_show_ad_every_n_times_hint")
        } else {
            getLongValue(defaults["show_ad_every_n_times_hint"] as Long, "show_ad_every_n_times_hint")
        }
        return interval
    }

    /**
     * Order: the forced preference parsed with toLong, then Firebase's long when its source is not
     * static, else defValue. Forced values return early and are never cached; every other result
     * is cached per key before it is returned.
     */
    fun getLongValue(defValue: Long, key:String): Long {
        var longVal: Long = defValue

        // A locally forced value takes precedence over remote config
        val preffrencekey = "prefFirebaseForceValue_" + key
        // A stored override that is not a whole number makes toLong throw NumberFormatException to
        // the caller.
        if(PuzzleUtil.hasPref(provider.getAppContext(), preffrencekey)) {
            val storeval = PuzzleUtil.getStringPref(provider.getAppContext(), preffrencekey)
            return if(storeval != null) {
                storeval.toLong()
            } else defValue
        }

        remoteConfig?.apply {
            if (getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                longVal = getLong(key)
            }
        }

        // A changed ad frequency resets the stored ad counters
        if(cache.containsKey(key)) {
            // The cached value is a boxed Long, so != compares by value. Example: a key read as 3
            // and then as 2 after a fetch counts as a change.
            if(cache[key] != longVal) {
                if(key in showAdKeys) {
                    // Resets every counter named in AdSkipHelper.adKeys, not only the one for this
                    // key, by saving 0 under each non-null preference key.
                    for (frequencyKey in AdSkipHelper.adKeys) {
                        val prefKey: String? = AdSkipHelper.getPrefKey(frequencyKey)
                        if (prefKey != null) {
                            PuzzleUtil.saveInt(0, prefKey)
                        }
                    }
                }
            }
        }
        // Written after the comparison, so the next call compares against this result.
        cache[key] = longVal

        return longVal
    }




    /**
     * Delegates to getLongValue, with the default given first in the argument order.
     */
    fun getLong(defValue: Long, key: String): Long = getLongValue(defValue, key)

    /**
     * Non-null form of getStringValue, with the key given first.
     */
    fun getString(key: String, defValue: String): String = getStringValue(key, defValue) ?: defValue

    fun isNewUser(): Boolean {
        val newUserDuration:Long = defaults["new_user_duration"] as Long
        // Hours since install: the milliseconds elapsed divided by 3,600,000. Example: with the
        // default of 24, an install 30 hours ago gives 24 > 30.0, which is false, so the user is
        // no longer new; at 10 hours it gives true.
        val deltaTime:Double = (System.currentTimeMillis() - NumberPuzzleApplication.AppInfoHelper.getInstallTime2()) / (60.0 * 60.0 * 1000.0)
        // An override or fetched value replaces the 24-hour default. It is read through
        // getLongValue, so it is cached like any other long.
        val durationFromServer:Long = getLongValue(newUserDuration, "new_user_duration");
        val isNewUser = durationFromServer > deltaTime;

        return isNewUser;
    }

    companion object {
        /**
         * The single manager, created lazily through Provider.getInstance.
         */
        private var instance: RemoteConfigManager? = null
        /**
         * A weak reference, so the held application context never blocks collection; once it is
         * cleared, getAppContext falls back to the other holders.
         */
        private var contextRef: WeakReference<Context>? = null
        /**
         * Created when the companion loads and before the vals below, which call getAppContext
         * while they initialize.
         */
        val provider:Provider = Provider()

        @JvmStatic
        fun getInstance(): RemoteConfigManager = provider.getInstance()

        /** Keeps the application context of context (when given) and returns the instance. */
        @JvmStatic
        fun getInstance(context: Context?): RemoteConfigManager = provider.init(context)

        /** The context the manager reads preferences with. */
        val appContext: Context
            get() = provider.getAppContext()

        /**
         * Evaluated once when the companion class loads, so later changes in DebugState are not
         * seen; a missing value becomes an empty string.
         */
        val bannerOrderConfig: String = DebugState.getConfigValue(provider.getAppContext(), "mediation_banner_order_and_type") ?: ""
        val mediumBannerOrderConfig: String = DebugState.getConfigValue(provider.getAppContext(), "mediation_medium_banner_order") ?: ""
        val rewardConfig: String = DebugState.getConfigValue(provider.getAppContext(), "mediation_reward") ?: ""
        val interConfig: String = DebugState.getConfigValue(provider.getAppContext(), "mediation_inter") ?: ""
    }
}
