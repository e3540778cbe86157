/*
 * Exercises the settings screen and the developer screen reached by tapping its title ten times.
 * The first test checks that the sound switch is stored and read back by the home screen, that the
 * two policy rows start view intents, that remove-ads without a store leaves ads on, and the exact
 * tap count to the developer screen. The second uses the remote-config viewer to copy a default,
 * force values through its dialogs and clear one. The third copies the push token, points event
 * reports at a local EventReportServer and waits for the store's show event to arrive there.
 */
package app.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ads.revenue.AnalyticsReporter;
import app.activity.bridge.FirebaseVerificationAdapter;
import app.push.PuzzleUtil;
import app.support.RemoteConfigManager;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.FirebaseVerificationActivity;
import com.norsalix.art.activity.fragment.MainFragment;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import mediation.AdMediation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import server.EventReportServer;

/** Jobs: the settings screen, and the developer screen behind its title. */
@RunWith(GameTestRunner.class)
public class SettingsTest {
    @Rule
    public final GameState game = new GameState();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

    @Test
    public void settingsSwitchLinksRemoveAdsAndTheDeveloperEntry() throws Exception {
        Screen s = game.launch().click(R.id.btn_settings);
        s.click(R.id.switch_sound);
        // The switch stores false at once, before settings is left.
        assertFalse(prefs.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true));
        back(s);
        // Back on home, MainFragment reflects the stored choice.
        assertFalse(((MainFragment) content(s)).getSoundsEnabled());
        s.click(R.id.btn_settings);
        assertFalse(((android.widget.CompoundButton) s.view(R.id.switch_sound)).isChecked());
        s.view(R.id.tv_terms_of_service).performClick();
        // getNextStartedActivity pops started intents in order, so each call checks the intent of
        // the click just before it.
        assertEquals("http://terms.example/coloring_kids_terms.html", started().getDataString());
        s.view(R.id.tv_privacy_policy).performClick();
        assertEquals("http://app.example/coloring_kids_privacy.html", started().getDataString());
        game.drain(s.click(R.id.tv_remove_ads)); // no store: nothing is bought
        assertTrue(AdMediation.enabled);
        // Nine taps still leave settings open; the tenth opens the developer screen, so the
        // threshold is exactly ten.
        for (int i = 0; i < 9; i++) {
            s.click(R.id.tv_title);
        }
        assertTrue(content(s) instanceof SettingsFragment);
        assertTrue(content(s.click(R.id.tv_title)) instanceof DeveloperFragment);
    }

    @Test
    public void remoteConfigViewerShowsTheKeysAndForcesTheirValues() throws Exception {
        Screen s = developer().click(R.id.tv_show_firebase);
        assertTrue(s.activity instanceof FirebaseVerificationActivity);
        RecyclerView list = (RecyclerView) s.view(R.id.rv_firebase_list);
        // Position 0 is a header row whose key column reads "key".
        assertEquals("key", row(list, 0).keyView.getText().toString());
        FirebaseVerificationAdapter.ItemViewHolder row = row(s, list, "add_lines_every_time");
        assertEquals("1", row.defaultValueView.getText().toString());
        row.defaultValueView.performClick(); // the value as JSON, and COPY
        press(s, DialogInterface.BUTTON_POSITIVE);
        // The clipboard then holds the plain value as the dialog copied it.
        assertEquals("1", clip());

        RemoteConfigManager config = RemoteConfigManager.getInstance();
        force(s, row, "3");
        // The forced text "3" is read back as the long 3, so the default 1L is ignored while a
        // value is forced.
        assertEquals(3L, config.getLongValue(1L, "add_lines_every_time"));
        FirebaseVerificationAdapter.ItemViewHolder adType = row(s, list, "banner_ad_type");
        force(s, adType, "max_banner");
        assertEquals("max_banner", config.getStringValue("banner_ad_type", "admob_native_ad"));
        adType.keyView.performClick(); // CLEAR drops the forced value
        press(s, DialogInterface.BUTTON_NEUTRAL);
        // With banner_ad_type cleared, the given default returns, while the other key keeps its
        // forced 3.
        assertEquals("admob_native_ad", config.getStringValue("banner_ad_type", "admob_native_ad"));
        assertEquals(3L, config.getLongValue(1L, "add_lines_every_time"));
        // Removes the forced value's preference for add_lines_every_time, which the test did not
        // clear through the dialog.
        PuzzleUtil.removePref("prefFirebaseForceValue_add_lines_every_time");
    }

    @Test
    public void developerScreenCopiesThePushTokenAndSendsEventsToTheReportAddress() throws Exception {
        PuzzleUtil.smartPrefs.getPrefs().edit().putString("gcmid", "push-token-1").commit();
        Screen s = developer().click(R.id.tv_copy_fcm_id);
        // The copy may land after the click returns, so the clipboard is polled.
        await(() -> "push-token-1".equals(clip()));
        EventReportServer server = new EventReportServer();
        server.start();
        try {
            s.click(R.id.tv_report_event);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.input_box)).setText("127.0.0.1");
            // The typed host is stored wrapped with scheme, port and path, as the next assertion
            // shows, and debug reporting turns on.
            press(s, DialogInterface.BUTTON_POSITIVE);
            assertEquals("http://127.0.0.1:8082/", prefs.getString("prefEventReport", null));
            assertTrue(AnalyticsReporter.debugEnabled);
            // Two backs lead to the home screen, where the shop item can be clicked.
            back(back(s));
            s.click(R.id.shop_item); // the store logs that it shows
            // received is copied before streaming, since the server's own thread may add requests
            // during the search.
            await(() -> new ArrayList<>(server.received).stream().anyMatch(r -> r.path.equals("/event") && r.body.contains("\"n\":\"StoreActivity_onShow\"")));
        } finally {
            // The static debug flag is reset and the server stopped even when an assertion fails.
            AnalyticsReporter.debugEnabled = false;
            server.stop();
        }
    }

    private Screen developer() throws Exception {
        Screen s = game.launch().click(R.id.btn_settings);
        // Ten taps, the count the first test shows opens the developer screen.
        for (int i = 0; i < 10; i++) {
            s.click(R.id.tv_title);
        }
        return s;
    }

    /** Types a forced value into the key's dialog and saves it. */
    private static void force(Screen s, FirebaseVerificationAdapter.ItemViewHolder row, String value) {
        row.keyView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        press(s, DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a button of the dialog shown last; the dialog hands the press on through the main looper. */
    private static void press(Screen s, int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Settling runs the main-looper work the click posted.
        s.settle();
    }

    /** The row of a key, scrolled into view. */
    private static FirebaseVerificationAdapter.ItemViewHolder row(Screen s, RecyclerView list, String key) {
        // Adds 1 to skip the header; an unknown key gives indexOf -1 and so position 0, the
        // header, which then fails the key check.
        int position = ((FirebaseVerificationAdapter) list.getAdapter()).getKeys().indexOf(key) + 1;
        // Scrolling first binds the row, since findViewHolderForAdapterPosition finds no holder
        // for a position off screen.
        list.scrollToPosition(position);
        s.settle();
        FirebaseVerificationAdapter.ItemViewHolder row = row(list, position);
        assertEquals(key, row.keyView.getText().toString());
        return row;
    }

    private static FirebaseVerificationAdapter.ItemViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The header's holder is not an ItemViewHolder, so a new one is built around its view to
        // read its key text.
        return position == 0 ? new FirebaseVerificationAdapter.ItemViewHolder(holder.itemView) : (FirebaseVerificationAdapter.ItemViewHolder) holder;
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null until something is copied, which keeps await polling.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Fails on the 201st check, after about 200 sleeps of 25 ms, some 5 seconds.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 200);
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Intent started() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }
    /**
     * Returns the settled screen so calls chain, as in back(back(s)).
     */
    private static Screen back(Screen s) { s.activity.onBackPressed(); return s.settle(); }
    private static Fragment content(Screen s) { return ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentById(R.id.content); }
}
