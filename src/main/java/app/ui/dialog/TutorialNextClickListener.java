/*
 * Handles the tutorial dialog's next button by stepping a ViewPager2 through the tutorial pages.
 * Each click reads the pager's current item. On the last page it stores a shown flag in the misc
 * preferences file and dismisses the dialog; on any other page it advances one page. The owner's
 * pager must be set before any click, or a Kotlin uninitialized-property exception is thrown.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.prefs.PrefsCache;

public final class TutorialNextClickListener implements View.OnClickListener {
    public final TutorialDialogFragment owner;
    public final List tutorialList;
    public final FragmentActivity activity;

    @Override
    public final void onClick(View view) {
        TutorialDialogFragment owner = this.owner;
        List tutorialDataList = this.tutorialList;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(tutorialDataList, "$tutorialDataList");
        Intrinsics.checkNotNullParameter(context, "$parentActivity");
        ViewPager2 pager = owner.pager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        } else {
            int currentItem = pager.getCurrentItem();
            // With three tutorial entries the last index is 2, so current item 2 finishes the
            // tutorial while 0 or 1 moves ahead.
            if (currentItem == tutorialDataList.size() - 1) {
                // Last page: remember that the tutorial was shown and close it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsCache.putBooleanIn("daily_challenges_misc_prefs", "PREF_KEY_SHOWN_TUTORIAL", true);
                } else {
                    // From Android O on, the flag is written with apply to the application
                    // context's private preferences, which saves asynchronously without blocking
                    // the click.
                    SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("daily_challenges_misc_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putBoolean("PREF_KEY_SHOWN_TUTORIAL", true).apply();
                }

                // Dismissing while allowing state loss avoids an exception if the activity has
                // already saved its state.
                owner.dismissAllowingStateLoss();
            } else {
                pager = owner.pager;
                if (pager != null) {
                    pager.setCurrentItem(currentItem + 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
            }
        }
    }

    public TutorialNextClickListener(final TutorialDialogFragment owner, final List tutorialList, final FragmentActivity activity) {
        this.owner = owner;
        this.tutorialList = tutorialList;
        this.activity = activity;
    }
}
