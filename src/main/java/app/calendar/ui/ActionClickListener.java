/*
 * Routes a view click to the action for the integer type given at construction, and carries it out
 * on the stored target object. Each numbered branch casts the target to one class and checks that
 * it is non-null. It then closes a dialog, calls a listener, changes navigation state or logs an
 * analytics event. Any type not listed passes the target and the view to a static helper of
 * VideoPlayerView. Type 0 falls out of the switch and asks a calendar pager listener for the
 * previous month. Type 1 is the longest path: it logs each selected feedback item, sets a reward
 * flag, and may compose a mail with device details.
 */
package app.calendar.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.activity.bridge.FeedbackItem;
import app.playground.viewmodel.GuideViewModel;
import app.prefs.PrefsCache;
import app.push.PuzzleUtil;
import app.puzzle.MatchState;
import app.support.ToastUtil;
import app.ui.FeedbackAdapter;
import app.ui.IndexComparator;
import app.ui2.AwardsFragment;
import app.ui2.FreeItemDialog;
import app.ui2.GameOverDialogFragment;
import app.ui2.GuideFragment;
import app.ui2.NeedMoreFragment;
import app.ui2.RefillDialog;
import app.ui2.RestartDialog;
import ads.revenue.AnalyticsReporter;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.ContestFragment;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.model.GuideDataList;
import com.norsalix.art.model.PlaygroundData;
import com.norsalix.art.model.PlaygroundDataList;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.Iterator;
import java.util.List;

import app.ui2.DismissAction;

/**
 * Reused across unrelated screens, so each instance's type and target must be chosen together.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which screen this listener was created for.
    public final int type;
    /**
     * Each branch casts this to the class its type expects, so a mismatched type and target throws
     * ClassCastException on the first click. Type 0 returns quietly on null, while types 1 to 11
     * throw on null.
     */
    public final Object target;

    /**
     * Takes the target first and the type second. Neither is checked here, so a wrong pairing only
     * shows up when the view is clicked.
     */
    public ActionClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns on its own, so only type 0 reaches the code after the switch.
        switch (this.type) {
            default: {
                // Passes the target and the clicked view unchanged to this static helper.
                VideoPlayerView.l((VideoPlayerView)this.target, view);
                return;
            }
            case 11: {
                GameOverDialogFragment gameOverDialogFragment = (GameOverDialogFragment)this.target;
                // These non-null checks throw at once if the target is null, before any side
                // effect takes place.
                Intrinsics.checkNotNullParameter(gameOverDialogFragment, "this$0");
                GameOverDialogFragment.GameOverListener gameOverListener = gameOverDialogFragment.listener;
                if (gameOverListener != null) {
                    // The listener is cleared before the dialog goes away. With a null listener
                    // that step is skipped and the dialog still closes.
                    gameOverListener.clear();
                }
                gameOverDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 10: {
                RestartDialog restartDialog = (RestartDialog)this.target;
                Intrinsics.checkNotNullParameter(restartDialog, "this$0");
                // Only closes the dialog; no listener is told.
                restartDialog.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                RefillDialog refillDialog = (RefillDialog)this.target;
                Intrinsics.checkNotNullParameter(refillDialog, "this$0");
                RefillDialog.RefillListener refillListener = refillDialog.listener;
                if (refillListener != null) {
                    // The dialog is not closed in this branch. The listener receives a
                    // DismissAction built around this dialog and decides what to do with it.
                    refillListener.onRequest(new DismissAction(refillDialog));
                }
                Bundle bundle = new Bundle();
                // The event is logged, with a new empty Bundle, even when there is no listener.
                AnalyticsReporter.EventTracker.logEvent(bundle, "ExchangeWindowAds_onClick");
                return;
            }
            case 8: {
                PlaygroundFragment playgroundFragment = (PlaygroundFragment)this.target;
                Intrinsics.checkNotNullParameter(playgroundFragment, "this$0");
                // Opens the double-hint dialog from the playground screen, then logs the tap.
                playgroundFragment.showDoubleHintDialog();
                AnalyticsReporter.EventTracker.logEventSimple("PlayActivity_DoubleHint_onClick");
                return;
            }
            case 7: {
                NeedMoreFragment needMoreFragment = (NeedMoreFragment)this.target;
                Intrinsics.checkNotNullParameter(needMoreFragment, "this$0");
                // Logged before the dialog closes, so the event is recorded even when no listener
                // is set.
                AnalyticsReporter.EventTracker.logEventSimple("AnotherVideoWindow_onClick");
                needMoreFragment.dismissAllowingStateLoss();
                NeedMoreFragment.Listener listener = needMoreFragment.listener;
                // onAccept runs only after the dismiss request has been made.
                if (listener == null) return;
                listener.onAccept();
                return;
            }
            case 6: {
                FreeItemDialog freeItemDialog = (FreeItemDialog)this.target;
                Intrinsics.checkNotNullParameter(freeItemDialog, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> claimAction = freeItemDialog.claimAction;
                // With no claim action the tap does nothing: the dialog stays open and no event is
                // logged.
                if (claimAction == null) return;
                freeItemDialog.dismissAllowingStateLoss();
                // The claim runs after the dismiss request, and the event is logged only after the
                // claim returns.
                claimAction.invoke();
                AnalyticsReporter.EventTracker.logEventSimple("FreePropWindow_onClick");
                return;
            }
            case 5: {
                GuideFragment guideFragment = (GuideFragment)this.target;
                Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                GuideViewModel guideViewModel = guideFragment.guideModel;
                if (guideViewModel == null) {
                    // Reading an unset lateinit property throws here; the throw null after it is
                    // never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("guideModel");
                    throw null;
                }
                // Reads the current guide board. With no value yet, no hint is given, but the
                // button is still hidden below.
                PlaygroundDataList playgroundDataList = (GuideDataList)guideViewModel.guideData.getValue();
                if (playgroundDataList != null) {
                    kotlin.Pair<Integer, Integer> hintPosition = playgroundDataList.getHintPosition();
                    if (hintPosition != null) {
                        PlaygroundData playgroundData = playgroundDataList.get(((Number)hintPosition.getFirst()).intValue());
                        MatchState matchState2 = playgroundData != null ? playgroundData.getState() : null;
                        // A hint is skipped only when both hinted cells exist and are in state
                        // NONE. A missing cell counts as not NONE. Example: for the pair (3, 7)
                        // with cells 3 and 7 both NONE, nothing changes. If cell 7 is in any other
                        // state, or cell 3 is not NONE, hint() runs.
                        if (matchState2 == MatchState.NONE) {
                            PlaygroundData playgroundData2 = playgroundDataList.get(((Number)hintPosition.getSecond()).intValue());
                            MatchState matchState4 = playgroundData2 != null ? playgroundData2.getState() : null;
                            if (matchState4 != MatchState.NONE) {
                                // hint() changes the list in place. Setting the same object back
                                // on the LiveData is what notifies its observers.
                                playgroundDataList.hint();
                                ((MutableLiveData)guideViewModel.guideData).setValue((Object)playgroundDataList);
                            }
                        } else {
                            playgroundDataList.hint();
                            ((MutableLiveData)guideViewModel.guideData).setValue((Object)playgroundDataList);
                        }
                    } else {
                        // With no hint position, the hint is applied without any state check.
                        playgroundDataList.hint();
                        ((MutableLiveData)guideViewModel.guideData).setValue((Object)playgroundDataList);
                    }
                }
                // btnHint is hidden whether or not a hint was applied.
                if (guideFragment.btnHint != null) {
                    // INVISIBLE keeps the button's layout space.
                    guideFragment.btnHint.setVisibility(View.INVISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnHint");
                throw null;
            }
            case 4: {
                ContestFragment contestFragment = (ContestFragment)this.target;
                Intrinsics.checkNotNullParameter(contestFragment, "this$0");
                FragmentActivity fragmentActivity = contestFragment.getActivity();
                // A fragment no longer attached to an activity ignores the tap.
                if (fragmentActivity == null) return;
                // Leaves the contest screen through the activity's normal back handling.
                fragmentActivity.onBackPressed();
                return;
            }
            case 3: {
                AwardsFragment awardsFragment = (AwardsFragment)this.target;
                int defaultIndex = AwardsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(awardsFragment, "this$0");
                ViewPager2 viewPager2 = awardsFragment.viewPager;
                if (viewPager2 != null) {
                    // Scrolls with animation to the first page. An uninitialized viewPager throws
                    // instead.
                    viewPager2.setCurrentItem(0, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity)this.target;
                int initialTab = MainActivity.initialTab;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Tapping the tab already shown does nothing, so repeated taps neither reselect
                // the tab nor log an event.
                if (mainActivity.currentTab == 0) return;
                mainActivity.selectTab(0, null, true);
                AnalyticsReporter.EventTracker.logEventSimple("Tab_Gallery_onClick");
                return;
            }
            case 1: {
                FeedbackActivity feedbackActivity = (FeedbackActivity)this.target;
                List<FeedbackItem> feedbackItems = FeedbackActivity.feedbackItems;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                FeedbackAdapter feedbackAdapter = feedbackActivity.adapter;
                if (feedbackAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Copies the adapter's selection and sorts it with IndexComparator, so the log
                // events and the mail list follow the comparator's order. An empty selection ends
                // the click with no toast, no log and no mail.
                List selectedItems = CollectionsKt.toList(feedbackAdapter.selectedItems);
                List sortedItems = CollectionsKt.sortedWith(selectedItems, new IndexComparator(feedbackAdapter));
                if (!sortedItems.isEmpty()) {
                    FeedbackAdapter feedbackAdapter2 = feedbackActivity.adapter;
                    if (feedbackAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    List selectedItems2 = CollectionsKt.toList(feedbackAdapter2.selectedItems);
                    // Walks a freshly sorted copy of the same selection to log one event per item.
                    Iterator iterator = CollectionsKt.sortedWith(selectedItems2, new IndexComparator(feedbackAdapter2)).iterator();
                    while (iterator.hasNext()) {
                        String label = "";
                        // Maps each item's string resource to a fixed English label, unlike the
                        // localized text used in the mail body. An id not listed keeps the label's
                        // initial value.
                        switch (((FeedbackItem)iterator.next()).resId) {
                            default: {
                                break;
                            }
                            case R.string.feedback_ad_not_reward: {
                                label = "No hints/coins after watching ads";
                                break;
                            }
                            case R.string.feedback_pics_not_attractive: {
                                label = "Pictures are not attractive";
                                break;
                            }
                            case R.string.feedback_pics_not_enough: {
                                label = "Not enough pictures";
                                break;
                            }
                            case R.string.feedback_progress_cannot_save: {
                                label = "Progress cannot be saved";
                                break;
                            }
                            case R.string.feedback_crash_anr: {
                                label = "App crash or screen freeze";
                                break;
                            }
                            case R.string.feedback_subscription_price_too_high: {
                                label = "Subscription price is too high";
                                break;
                            }
                            case R.string.feedback_too_many_ads: {
                                label = "Too many ads";
                                break;
                            }
                            case R.string.feedback_too_difficult: {
                                label = "Too difficult";
                                break;
                            }
                            case R.string.feedback_have_ad_after_subscribe: {
                                label = "Still have ads after subscribing";
                                break;
                            }
                            case R.string.feedback_jigsaw_pieces_missing: {
                                label = "Puzzle pieces missing";
                                break;
                            }
                            case R.string.feedback_no_promotional_pics: {
                                label = "Cannot find the promotional pictures";
                                break;
                            }
                            case R.string.feedback_others: {
                                label = "Others";
                            }
                        }
                        Bundle labelBundle = new Bundle();
                        labelBundle.putString("btn_text", label);
                        // One event is sent per selected item: three checked items send three
                        // events, each carrying its label under btn_text.
                        AnalyticsReporter.EventTracker.logEvent(labelBundle, "Feedback_CheckboxSubmit_onClick");
                    }
                    // The toast shows for any non-empty submission, before any mail is composed
                    // and whether or not one is.
                    ToastUtil.Companion.makeText(feedbackActivity, R.string.feedback_submit_toast).show();
                    // The flag is written only while it is still false, so it flips once and then
                    // stays true.
                    if (!PuzzleUtil.getBooleanPref(feedbackActivity, "pref_feedback_rewarded", false)) {
                        PuzzleUtil.saveBoolean(feedbackActivity, "pref_feedback_rewarded", true);
                    }
                    // A feedback mail is only composed when a selected item asks for it.
                    boolean needEmail = false;
                    // Stops at the first item that asks for a mail.
                    Iterator emailIterator = sortedItems.iterator();
                    while (emailIterator.hasNext()) {
                        if (((FeedbackItem)emailIterator.next()).needEmail) {
                            needEmail = true;
                            break;
                        }
                    }
                    // Without such an item, the click ends after the toast.
                    if (!needEmail) return;
                    // The body opens with blank lines, followed by a bullet list of each selected
                    // item's localized text in sorted order.
                    StringBuilder stringBuilder = new StringBuilder("\n\n\n\n\n\n");
                    Iterator itemIterator = sortedItems.iterator();
                    while (itemIterator.hasNext()) {
                        FeedbackItem feedbackItem = (FeedbackItem)itemIterator.next();
                        stringBuilder.append("- ").append(feedbackActivity.getString(feedbackItem.resId)).append("\n");
                    }
                    String versionName = "";
                    try {
                        // If the package lookup fails, the version keeps its initial value and the
                        // mail is still composed.
                        versionName = feedbackActivity.getPackageManager().getPackageInfo(feedbackActivity.getPackageName(), 0).versionName;
                    }
                    catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    }
                    // Device id, read through PrefsCache under prefDeviceUuid from the default
                    // preferences.
                    String uuid = (String)PrefsCache.getValue("prefDeviceUuid", (Object)"", String.class, PrefsCache.getDefaultPrefs());
                    // Density times 160 gives the dpi: a density of 2.75 gives 440, and a density
                    // of 1.0 gives 160.
                    int dpi = (int)(feedbackActivity.getResources().getDisplayMetrics().density * 160.0f);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // Fills widthPixels and heightPixels from the default display, for example
                    // 1080 and 2340 on a portrait phone.
                    feedbackActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int widthPixels = displayMetrics.widthPixels;
                    int heightPixels = displayMetrics.heightPixels;
                    // Appends the two localized prompts, then a block between separator lines. The
                    // block holds brand and model, the Android release and SDK level, the app
                    // version, the uuid, the dpi and the screen size, for example a line reading
                    // Width * height 1080 * 2340.
                    stringBuilder.append("\n* ").append((CharSequence)feedbackActivity.getString(R.string.feedback_mail_provide_order_number)).append("\n\n\n\n* ").append((CharSequence)feedbackActivity.getString(R.string.feedback_mail_dont_delete)).append("\n============").append("\n").append(Build.BRAND).append(" ").append(Build.MODEL).append("\n").append("Android ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")").append("\n").append("App ");
                    stringBuilder.append(versionName).append("\nuuId ").append(uuid).append("\nDpi ");
                    stringBuilder.append(dpi).append("\nWidth * height ").append(widthPixels).append(" * ");
                    String body = stringBuilder.append(heightPixels).append("\n============").toString();
                    Intrinsics.checkNotNullExpressionValue(body, "sb.toString()");
                    Context context = feedbackActivity.getApplicationContext();
                    int identifier = context.getResources().getIdentifier("apk_name", "string", context.getPackageName());
                    if (identifier != 0) {
                        context.getResources().getString(identifier);
                    }
                    // Hands the fixed subject and the assembled body to the activity's
                    // sendFeedbackEmail.
                    feedbackActivity.sendFeedbackEmail("Number Puzzle Feedback", body);
                    return;
                }
                return;
            }
            case 0:
        }
        // Reached only for type 0. A null listener makes the tap do nothing.
        CalendarPagerAdapter.CalendarPagerListener calendarPagerListener = (CalendarPagerAdapter.CalendarPagerListener)this.target;
        if (calendarPagerListener == null) return;
        // Counterpart of ButtonClickListener's type 0, which calls onNextMonth instead.
        calendarPagerListener.onPreviousMonth();
    }
}
