/*
 * Click listener that selects by kind among five actions, each using both a fragment and its
 * activity. They move the event pager, open the store from a lucky draw dialog or from the main
 * fragment, save a nickname, or open a fixed web page in a browser. fragment is cast per kind, so
 * kind and fragment type must match. Kind 0 behaves exactly like ActionClickHandler kind 0.
 */
package app.event2;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.board.free.number.match.puzzle.game.R;
import com.grid.event.model.Event;
import com.norsalix.art.activity.fragment.MainFragment;

import app.event.EventManager;
import app.push.PuzzleUtil;
import app.support.ToastUtil;
import app.ui2.LuckyDrawDialog;
import app.ui2.NickNameDialog;
import app.ui2.SafeDialogFragment;
import app.ui2.SettingsFragment;
import app.ui2.StoreFragment;
import ads.revenue.AnalyticsReporter;

public final class DialogClickHandler implements android.view.View.OnClickListener{
public final int kind;
    public final Fragment fragment;
    public final FragmentActivity activity;
@Override
	public final void onClick(View view) {
        int position = 0;
        switch (this.kind) {
            case 0:
                FragmentActivity parentActivity = this.activity;
                EventFragment eventFragment = (EventFragment) this.fragment;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                EventManager eventManager = EventManager.instance;
                Event activatedEvent = eventManager.getActivatedEvent(parentActivity);
                // With no activated event, the pager goes to position 0.
                if (activatedEvent != null) {
                    position = activatedEvent.getActivatedJigsawPosition(parentActivity);
                }
                ViewPager2 viewPager2 = eventFragment.eventPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(position, true);
                    return;
                } else {
                    // The pager field must be set before clicks arrive; otherwise this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("eventPager");
                    throw null;
                }
            case 1:
                LuckyDrawDialog luckyDrawDialog = (LuckyDrawDialog) this.fragment;
                FragmentActivity storeActivity = this.activity;
                Intrinsics.checkNotNullParameter(luckyDrawDialog, "this$0");
                Intrinsics.checkNotNullParameter(storeActivity, "$parentActivity");
                // Creates the store dialog with the argument "home" and shows it on the activity's
                // fragment manager under the tag "store". The expression check throws if the
                // manager is null.
                SafeDialogFragment storeDialog = StoreFragment.Factory.newInstance("home");
                FragmentManager supportFragmentManager = storeActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                storeDialog.show(supportFragmentManager, "store");
                return;
            case 2:
                MainFragment mainFragment = (MainFragment) this.fragment;
                FragmentActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                Intrinsics.checkNotNullParameter(mainActivity, "$parentActivity");
                // Opening the store is left to MainFragment, which receives the activity.
                mainFragment.showStore(mainActivity);
                return;
            case 3:
                NickNameDialog nickNameDialog = (NickNameDialog) this.fragment;
                FragmentActivity nickNameActivity = this.activity;
                Intrinsics.checkNotNullParameter(nickNameDialog, "this$0");
                Intrinsics.checkNotNullParameter(nickNameActivity, "$parentActivity");
                // An empty name shows both warning views and returns without saving. The field is
                // read a second time before the warnings, and if that read is no longer empty the
                // click returns with nothing done. Only the exact empty string is rejected, so a
                // name of spaces is accepted.
                EditText nameField = nickNameDialog.enterNameField;
                if (nameField != null) {
                    String empty = "";
                    if (Intrinsics.areEqual(nameField.getText().toString(), empty)) {
                        EditText nameFieldCheck = nickNameDialog.enterNameField;
                        if (nameFieldCheck != null) {
                            if (Intrinsics.areEqual(nameFieldCheck.getText().toString(), empty)) {
                                View warningMark = nickNameDialog.warningMarkView;
                                if (warningMark != null) {
                                    warningMark.setVisibility(View.VISIBLE);
                                    View warning = nickNameDialog.warningView;
                                    if (warning != null) {
                                        warning.setVisibility(View.VISIBLE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("warning");
                                        throw null;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("warningMark");
                                throw null;
                            }
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("enterName");
                            throw null;
                        }
                    }
                    // The avatar and the name are saved to preferences before dismissal, then the
                    // event is logged. Note the argument order: saveInt takes the value before the
                    // key, while saveString takes the key first.
                    PuzzleUtil.saveInt(nickNameActivity, nickNameDialog.selectedAvatar, "prefAvatarNum");
                    EditText nameFieldSave = nickNameDialog.enterNameField;
                    if (nameFieldSave != null) {
                        PuzzleUtil.saveString(nickNameActivity, "prefUserName", nameFieldSave.getText().toString());
                        nickNameDialog.dismissAllowingStateLoss();
                        Context context = AnalyticsReporter.appContext;
                        AnalyticsReporter.EventTracker.logEventSimple("GameEvent_NickNameWindow_onClick");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("enterName");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("enterName");
                throw null;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                FragmentActivity settingsActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(settingsActivity, "$parentActivity");
                // Opens the address with ACTION_VIEW. If no app can handle it,
                // ActivityNotFoundException is caught and a no-browser toast is shown on the
                // activity instead.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://app.example/coloring_kids_privacy.html"));
                    settingsFragment.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    int toastDuration = ToastUtil.duration;
                    ToastUtil.Toaster.makeText(settingsActivity, (int) R.string.toast_message_no_browser).show();
                    return;
                }
        }
    }

/**
 * kind selects the onClick branch, and fragment must be the type that branch casts to.
 */
public DialogClickHandler(Fragment fragment, FragmentActivity activity, int kind) {
        this.kind = kind;
this.activity=activity;
this.fragment=fragment;}

/**
 * Shortcut for kind 0, typed so the fragment is already an EventFragment.
 */
public DialogClickHandler(FragmentActivity activity, EventFragment fragment) {
        this.kind = 0;
this.activity=activity;
this.fragment=fragment;}
}
