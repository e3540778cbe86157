/*
 * Handles the tutorial's next button. It moves the pager forward one page, and on the last page it
 * finishes the tutorial. Finishing stores a shown-tutorial flag, dismisses the dialog, and reports
 * a navigation to the event manager's listener. The pager is read from the owning dialog on each
 * click, so it must be set before the button is used.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.event.EventManager;
import app.prefs.PrefsCache;

import java.util.List;

public final class TutorialNextClickListener implements View.OnClickListener
{
    public final TutorialDialogFragment owner;
    /**
     * Only its size is used: it marks which pager index counts as the last page.
     */
    public final List tutorialDataList;
    public final FragmentActivity parentActivity;
    
    public TutorialNextClickListener(final TutorialDialogFragment owner, final List tutorialDataList, final FragmentActivity parentActivity) {
        this.owner = owner;
        this.tutorialDataList = tutorialDataList;
        this.parentActivity = parentActivity;
    }
    
    @Override
    public final void onClick(final View view) {
        final TutorialDialogFragment owner = this.owner;
        final List list = this.tutorialDataList;
        final Context parentActivity = this.parentActivity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(list, "$tutorialDataList");
        Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
        final ViewPager2 pager = owner.tutorialPager;
        if (pager != null) {
            final int currentItem = pager.getCurrentItem();
            // The last page is at index size minus 1; with 4 pages that is index 3, and a tap
            // there finishes the tutorial. Earlier pages just advance.
            if (currentItem == list.size() - 1) {
                // Below API 26 the flag is written through PrefsCache. From API 26 up it is
                // written straight to the "event_misc_prefs" preferences with apply, which saves
                // without blocking. Both paths use the same file name and key.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsCache.putBooleanIn("event_misc_prefs", "PREF_KEY_SHOWN_TUTORIAL", true);
                }
                else {
                    final SharedPreferences sharedPreferences = parentActivity.getApplicationContext().getSharedPreferences("event_misc_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putBoolean("PREF_KEY_SHOWN_TUTORIAL", true).apply();
                }
                // Dismissed only after the flag is written, so the dialog never closes before the
                // flag is saved.
                owner.dismissAllowingStateLoss();
                final EventManager instance = EventManager.instance;
                final EventManager.EventListener2 listener = instance.listener;
                if (listener != null) {
                    // The navigation is reported only if the event manager has a listener set;
                    // otherwise the tutorial just closes.
                    listener.onNavigate("EventUserGuide", null, null, "_onClick");
                }
            }
            else {
                final ViewPager2 pager2 = owner.tutorialPager;
                if (pager2 != null) {
                    // Moves to the next page using the pager's default scroll behaviour.
                    pager2.setCurrentItem(currentItem + 1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pager");
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pager");
    }
}
