/*
 * A base dialog fragment that cannot be cancelled, shows its window as non-focusable with a
 * fullscreen show listener, and keeps working when show() is called after the state is saved.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment : DialogFragment() {

    private val cache = mutableMapOf<Any, Any>()

    // Falls back to a state-loss commit when the state is already saved
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // These reflective writes set the same private flags that super.show sets, so dismiss
            // and lifecycle handling treat the fragment as normally shown. If a field is missing,
            // getDeclaredField throws NoSuchFieldException.
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.setBoolean(this, false)
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.setBoolean(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Committing with state loss lets the add go ahead after onSaveInstanceState. The
            // dialog is then not part of the saved state.
            ft.commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
        // FullscreenShowListener receives the window and this fragment when the dialog shows.
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog?.setOnShowListener(FullscreenShowListener(window, this))
        }
    }

    open fun clear() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clear()
    }

    companion object {
        const val defaultStyle = 0
    }

    init {
        // This blocks cancelling by the back key or an outside touch for every subclass.
        isCancelable = false
    }
}
