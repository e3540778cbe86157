package app.support

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Builds toasts; the caller shows them. Java reaches the companion as ToastUtil.Companion and
 * also as ToastUtil.toast and ToastUtil.Toaster.
 */
class ToastUtil {
    companion object {
        const val defaultDuration = Toast.LENGTH_SHORT
        const val DEFAULT_VALUE = Toast.LENGTH_SHORT
        const val duration = Toast.LENGTH_SHORT

        @JvmField
        val toast = this

        @JvmField
        val Toaster = this

        /** A short toast with the text of resId. */
        @JvmStatic
        fun makeText(context: Context, @StringRes resId: Int): Toast =
            Toast.makeText(context, resId, Toast.LENGTH_SHORT)

        /** A toast with the given text; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
        @JvmStatic
        fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
            Toast.makeText(context, text, duration)

        @JvmStatic
        fun makeToast(context: Context, @StringRes resId: Int): Toast = makeText(context, resId)
    }
}
