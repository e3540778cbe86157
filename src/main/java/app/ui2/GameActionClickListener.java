/*
 * Handles taps on game finish and refill screens, picking one of three behaviours by the action
 * number given at construction. Action 0 starts a new daily challenge for the date held by a
 * DailyFinishFragment. Action 1 restarts an event game from a FinishFragment's stored id,
 * positions and difficulty. Any other value treats the fragment as a RefillDialog, which either
 * buys the item with coins or opens the store. Every branch casts the same fragment field, so the
 * fragment passed in must match the action.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.board.free.number.match.puzzle.game.R;
import com.grid.event.model.ItemDifficulty;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.model.GameType;

import java.util.Calendar;

import ads.revenue.AnalyticsReporter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GameActionClickListener implements View.OnClickListener {

    /**
     * 0 and 1 pick the two game branches; every other value falls through to the refill branch.
     */
    public final int action;
    /**
     * Each branch casts this to DailyFinishFragment, FinishFragment or RefillDialog, so a fragment
     * that does not match the action throws ClassCastException on click.
     */
    public final Fragment fragment;
    public final FragmentActivity activity;

    public GameActionClickListener(Fragment fragment, FragmentActivity activity, int action) {
        this.action = action;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                DailyFinishFragment dailyFinishFragment = (DailyFinishFragment) fragment;
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(dailyFinishFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");

                // A zero in any one of year, month or day replaces all three with today's date,
                // and the new values stay on the fragment. Calendar.MONTH counts from 0, so March
                // reads as 2 and is stored as 3.
                if (dailyFinishFragment.year == 0 || dailyFinishFragment.month == 0 || dailyFinishFragment.day == 0) {
                    Calendar calendar = Calendar.getInstance();
                    dailyFinishFragment.year = calendar.get(Calendar.YEAR);
                    dailyFinishFragment.month = calendar.get(Calendar.MONTH) + 1;
                    dailyFinishFragment.day = calendar.get(Calendar.DAY_OF_MONTH);
                }
                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
                // Entering slides in and popping slides out. The exit and pop-enter animations are
                // 0, which means no animation.
                beginTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);

                Number number = dailyFinishFragment.year;
                Number number2 = dailyFinishFragment.month;
                Number number3 = dailyFinishFragment.day;
                PlaygroundFragment playgroundFragment = new PlaygroundFragment();
                Bundle bundle = new Bundle();
                // The game type is stored as its ordinal, so the receiving fragment has to map the
                // int back through the same GameType order.
                bundle.putInt("KEY_GAME_TYPE", GameType.DAILY_CHALLENGES.ordinal());
                bundle.putInt("KEY_YEAR", number.intValue());
                bundle.putInt("KEY_MONTH", number2.intValue());
                bundle.putInt("KEY_DAY", number3.intValue());
                playgroundFragment.setArguments(bundle);

                // The new game takes the finish screen's place on the back stack, so back does not
                // return to the finish screen.
                beginTransaction.replace(R.id.content, playgroundFragment);
                // popBackStack is queued before this transaction's commit, so the finish screen's
                // entry is removed first and the new game's entry takes its place.
                supportFragmentManager.popBackStack();
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            }

            case 1: {
                FragmentActivity parentActivity = activity;
                FinishFragment finishFragment = (FinishFragment) fragment;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(finishFragment, "this$0");
                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
                beginTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);

                String eventId = finishFragment.eventId;
                int jigsawPosition = finishFragment.jigsawPosition;
                int jigsawElementPosition = finishFragment.jigsawElementPosition;
                ItemDifficulty difficulty = finishFragment.difficulty;
                // A null event id or difficulty fails here, before any fragment or transaction is
                // built.
                Intrinsics.checkNotNullParameter(eventId, "id");
                Intrinsics.checkNotNullParameter(difficulty, "difficulty");
                PlaygroundFragment playgroundFragment = new PlaygroundFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_GAME_TYPE", GameType.EVENT.ordinal());
                bundle.putString("KEY_ID", eventId);
                bundle.putInt("KEY_JIGSAW_POSITION", jigsawPosition);
                bundle.putInt("KEY_JIGSAW_ELEMENT_POSITION", jigsawElementPosition);
                bundle.putInt("KEY_DIFFICULTY", difficulty.getValue());
                bundle.putBoolean("KEY_RESTART", true);
                playgroundFragment.setArguments(bundle);
                // Unlike action 0, nothing is added to the back stack here, so back cannot undo
                // this replace.
                beginTransaction.replace(R.id.content, playgroundFragment);
                beginTransaction.commit();
                return;
            }

            default: {
                RefillDialog refillDialog = (RefillDialog) fragment;
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(refillDialog, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                String refillType = refillDialog.refillType;
                // The price is picked by name: hint costs 100, hammer 200, shuffle 300, and any
                // other type 0. The hash only narrows the choice and equals confirms it, so a
                // different string with a matching hash stays at 0.
                int hashCode = refillType.hashCode();
                int price = 0;
                if (hashCode != -1224598842) {
                    if (hashCode != 3202695) {
                        if (hashCode == 2072332025 && refillType.equals("shuffle")) {
                            price = 300;
                        }
                    } else if (refillType.equals("hint")) {
                        price = 100;
                    }
                } else if (refillType.equals("hammer")) {
                    price = 200;
                }
                int coins = refillDialog.coins;

                // For example, 250 coins buys a hammer (200) but not a shuffle (300), which opens
                // the store instead. An unknown type has price 0, so it takes the purchase path
                // whenever coins is not negative.
                if (price <= coins) {
                    // The dialog is dismissed before the listener hears of the purchase. A null
                    // listener skips onPurchase, but the analytics event is still logged.
                    refillDialog.dismissAllowingStateLoss();
                    RefillDialog.RefillListener refillListener = refillDialog.listener;
                    if (refillListener != null) {
                        refillListener.onPurchase(price, 2);
                    }
                    Context context = AnalyticsReporter.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("from", refillDialog.refillType);
                    bundle.putString("type", "2");
                    Unit unit = Unit.INSTANCE;
                    AnalyticsReporter.EventTracker.logEvent(bundle, "ExchangeWindow_onClick");
                    return;
                }
                refillDialog.showStore(parentActivity);
                return;
            }
        }
    }

    /**
     * Sets action to 1, so a click restarts the FinishFragment's event game.
     */
    public GameActionClickListener(FragmentActivity activity, FinishFragment fragment) {
        this.action = 1;
        this.activity = activity;
        this.fragment = fragment;
    }
}
