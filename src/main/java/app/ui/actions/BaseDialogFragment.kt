/*
 * Base for the app's dialogs: the window starts unfocusable and takes focus only once shown,
 * show() falls back to a state-loss commit when the normal path throws, and a cache map is emptied
 * whenever the view is destroyed.
 */
package app.ui.actions

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { window ->
            window.addFlags(DEFAULT_FLAGS)
            // Copy the host's system UI flags before the dialog takes focus, so showing it
            // does not bring back hidden system bars.
            dialog?.setOnShowListener { _ ->
                activity?.window?.let { window.decorView.systemUiVisibility = it.decorView.systemUiVisibility }
                // Clearing FLAG_NOT_FOCUSABLE here, after the UI flags are copied, lets the shown
                // dialog take input.
                window.clearFlags(DEFAULT_FLAGS)
            }
        }
    }

    /**
     * Final so every subclass shows through this fallback.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // The catch path sets DialogFragment's private dismissed and shown-by-me flags by
            // reflection, as a normal show would, then adds the fragment with
            // commitAllowingStateLoss.
            val field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field.setBoolean(this, false)

            val field1 = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field1.isAccessible = true
            field1.setBoolean(this, true)

            manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Any-to-Any map emptied by clearCache on each onDestroyView.
     */
    var cache = mutableMapOf<Any, Any>()

    open fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    companion object {
        const val DEFAULT_FLAGS = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }
}
