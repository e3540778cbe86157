/*
 * Handles deferred app-link data from the Facebook SDK. When the target URI's scheme is exactly
 * "NumberPuzzleApp", it sets the install channel to "fb" and stores any key query parameter as
 * fb_list_key in misc_prefs. Null data, a null URI or any other scheme changes nothing. This write
 * skips the keep-or-replace rules that DeepLinkChannelCoroutine applies to the same channel
 * preference.
 */
package app.startup

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.prefs.PrefsCache
import app.push.PuzzleUtil
import com.facebook.applinks.AppLinkData
import com.norsalix.art.NumberPuzzleApplication

class DeepLinkHandler(private val application: NumberPuzzleApplication) :
    AppLinkData.CompletionHandler {

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        appLinkData?.let { data ->
            val uri = data.targetUri
            uri.toString()
            uri?.let {
                if (TextUtils.equals("NumberPuzzleApp", it.scheme)) {
                    // Mark the install channel as fb unless it already is
                    if ("fb" != PuzzleUtil.getStringPref(application, "pref_install_channel")) {
                        PuzzleUtil.saveString(application, "pref_install_channel", "fb")
                    }

                    it.getQueryParameter("key")?.let { taskListKey ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            PrefsCache.putValue("fb_list_key", taskListKey, PrefsCache.getPrefs("misc_prefs"))
                        } else {
                            val prefs = application.applicationContext.getSharedPreferences(
                                "misc_prefs", Context.MODE_PRIVATE
                            )
                            prefs.edit().putString("fb_list_key", taskListKey).apply()
                        }
                    }
                }
            }
        }
    }
}
