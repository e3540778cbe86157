/*
 * Sends taps on home-menu buttons to one of three screens by replacing the activity's content
 * container with a slide animation. Mode 0 shows the main screen with a "from" argument of
 * "guide". Mode 1 shows settings, and any other mode shows the contest screen with from_game set.
 * The last two also log an analytics event and put the change on the back stack.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.revenue.AnalyticsReporter;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.activity.fragment.ContestFragment;
import com.norsalix.art.activity.fragment.MainFragment;

public final class MenuClickListener implements View.OnClickListener {

    public final FragmentActivity parentActivity;

    /**
     * Picks the branch in onClick; any value other than 0 or 1 goes to the contest screen.
     */
    public final int mode;

    public MenuClickListener(FragmentActivity activity, int mode) {
        this.mode = mode;
        this.parentActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                FragmentActivity parentActivity = this.parentActivity;
                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // The enter animation is slide_in and the pop-exit is slide_out. Exit and
                // pop-enter are left at 0, meaning no animation.
                beginTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                Fragment fragment = new MainFragment();
                Bundle bundle = new Bundle();
                // Passed as the fragment's arguments, so the value is kept if the fragment is
                // recreated.
                bundle.putString("from", "guide");
                fragment.setArguments(bundle);
                beginTransaction.replace(R.id.content, fragment);
                // There is no addToBackStack here, so pressing Back does not undo this
                // replacement.
                beginTransaction.commit();
                return;
            }
            case 1: {
                FragmentActivity parentActivity = this.parentActivity;
                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction =  supportFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in, 0, 0, R.anim.slide_out);
                SettingsFragment frag = new SettingsFragment();
                fragmentTransaction.replace(R.id.content, frag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                // commit() only schedules the transaction, so this event is logged before the
                // settings screen is actually shown.
                AnalyticsReporter.EventTracker.logEventSimple("HomeActivity_Settings");

                return;
            }
            default: {
                FragmentActivity parentActivity = this.parentActivity;
                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction =  supportFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in, 0, 0, R.anim.slide_out);
                ContestFragment frag = new ContestFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_game", true);
                frag.setArguments(bundle);
                fragmentTransaction.replace(R.id.content, frag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                AnalyticsReporter.EventTracker.logEventSimple("PlayActivityGameEvent_onClick");

                return;
            }
        }
    }
}
