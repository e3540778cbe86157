/*
 * Handles two kinds of taps on the settings screen, chosen by the mode fixed at construction. Mode
 * 0 counts taps in the owning SettingsFragment's pendingCount and, once enough have built up,
 * slides in the developer screen. Every other mode opens the terms page in an external browser and
 * shows a toast when no browser can take it.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.board.free.number.match.puzzle.game.R;
import app.support.ToastUtil;

public final class CounterNavClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment page;
    public final FragmentActivity parentActivity;

    public CounterNavClickListener(SettingsFragment page, FragmentActivity parentActivity, int mode) {
        this.mode = mode;
        this.page = page;
        this.parentActivity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // From the tenth tap on, the developer screen opens.
                if (10 <= ++page.pendingCount) {
                    FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(
                        R.anim.slide_in, 0, 0, R.anim.slide_out);
                    fragmentTransaction.replace(
                        R.id.content, new DeveloperFragment());
                    // Putting the transaction on the back stack lets Back return to the settings
                    // screen.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                return;
            }
            default: {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://terms.example/coloring_kids_terms.html"));
                    page.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.Companion.makeText(parentActivity, R.string.toast_message_no_browser).show();
                }
                return;
            }
        }
    }
}
