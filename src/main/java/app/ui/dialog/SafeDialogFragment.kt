/*
 * A DialogFragment base whose show falls back to a state-loss commit when the normal show throws
 * IllegalStateException, and which marks its dialog window non-focusable. A view cache is emptied
 * through the overridable clearCache whenever the view is destroyed.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.lang.reflect.Field

open class SafeDialogFragment : DialogFragment() {
    val cache: MutableMap<Int, View?> = LinkedHashMap()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window? = dialog?.window
        if (window != null) {
            // The flag is added before the dialog shows; the listener receives the window and this
            // fragment.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog?.setOnShowListener(FullscreenOnShowListener(window, this))
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            // On IllegalStateException, the fields below are set by reflection and the fragment is
            // added with commitAllowingStateLoss, which does not throw once state is saved;
            // getDeclaredField throws NoSuchFieldException, uncaught here, if a name is absent.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // mDismissed = false, 允许显示。
            val mDismissedField: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.setBoolean(this, false)

            // mShownByMe = true, 标记为自行显示。
            val mShownByMeField: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.setBoolean(this, true)

            // 显示我们的对话框。
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    open fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A subclass that overrides clearCache decides what is emptied here.
        clearCache()
    }
}
