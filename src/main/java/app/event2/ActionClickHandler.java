/*
 * Click listener that picks one of three actions by kind, using the stored fragment and activity.
 * Kind 0 scrolls the event pager to the activated jigsaw, kind 1 opens the verification screen,
 * and any other kind tries to buy a refill with coins. Each branch casts fragment to the type it
 * expects, so kind and fragment type must match or the click throws ClassCastException.
 */
package app.event2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.grid.event.model.Event;
import com.norsalix.art.activity.FirebaseVerificationActivity;

import kotlin.Unit;

import app.event.EventManager;
import app.ui2.DeveloperFragment;
import app.ui2.RefillDialog;
import ads.revenue.AnalyticsReporter;

public final class ActionClickHandler implements android.view.View.OnClickListener{
public final int kind;
    public final Fragment fragment;
    public final FragmentActivity activity;
@Override
	public final void onClick(View view) {
        int value = 0;
        switch (this.kind) {
            case 0:
                FragmentActivity parentActivity = this.activity;
                EventFragment eventFragment = (EventFragment) this.fragment;
                // These checks throw on a null activity or fragment before any work is done.
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                EventManager eventManager = EventManager.instance;
                Event activatedEvent = eventManager.getActivatedEvent(parentActivity);
                // Without an activated event, value stays 0 and the pager goes to the first page.
                if (activatedEvent != null) {
                    value = activatedEvent.getActivatedJigsawPosition(parentActivity);
                }
                ViewPager2 viewPager2 = eventFragment.eventPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(value, true);
                    return;
                } else {
                    // The pager field must be set before clicks arrive; otherwise this throws.
                    Intrinsics.throwUninitializedPropertyAccessException("eventPager");
                    throw null;
                }
            case 1:
                final DeveloperFragment developerFragment = (DeveloperFragment) this.fragment;
                final FragmentActivity developerActivity = this.activity;
                int developerIndex = DeveloperFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(developerFragment, "this$0");
                Intrinsics.checkNotNullParameter(developerActivity, "$parentActivity");
                int verificationValue = FirebaseVerificationActivity.defaultValue;
                // Starts the screen from the fragment, with the activity as the Intent's context.
                developerFragment.startActivity(new Intent(developerActivity, FirebaseVerificationActivity.class));
                return;
            default:
                RefillDialog refillDialog = (RefillDialog) this.fragment;
                FragmentActivity refillActivity = this.activity;
                Intrinsics.checkNotNullParameter(refillDialog, "this$0");
                Intrinsics.checkNotNullParameter(refillActivity, "$parentActivity");
                String refillType = refillDialog.refillType;
                // Maps refillType to a coin price: hashCode picks the case and equals confirms the
                // exact string, so a hash collision cannot pick a wrong price. For example, "hint"
                // costs 250. An unknown type keeps price 0, so it passes the coin check whenever
                // coins is zero or more.
                switch (refillType.hashCode()) {
                    case -1224598842:
                        if (refillType.equals("hammer")) {
                            value = 500;
                            break;
                        }
                        break;
                    case 3202695:
                        if (refillType.equals("hint")) {
                            value = 250;
                            break;
                        }
                        break;
                    case 2072332025:
                        if (refillType.equals("shuffle")) {
                            value = 750;
                            break;
                        }
                        break;
                }
                // Too few coins opens the store instead. For example, "shuffle" at 750 with 600
                // coins shows the store and buys nothing.
                if (value > refillDialog.coins) {
                    refillDialog.showStore(refillActivity);
                    return;
                }
                // The dialog closes before the listener runs. The listener gets the price and a
                // fixed 5, the same 5 that is logged as the event type.
                refillDialog.dismissAllowingStateLoss();
                RefillDialog.RefillListener refillListener = refillDialog.listener;
                if (refillListener != null) {
                    refillListener.onPurchase(value, 5);
                }
                Context context = AnalyticsReporter.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("from", refillDialog.refillType);
                bundle.putString("type", String.valueOf(5));
                Unit instance = Unit.INSTANCE;
                AnalyticsReporter.EventTracker.logEvent(bundle, "ExchangeWindow_onClick");
                return;
        }
    }

/**
 * kind chooses the onClick branch, and fragment must be the type that branch casts to.
 */
public ActionClickHandler(Fragment fragment, FragmentActivity activity, int kind) {
        this.kind = kind;
this.activity=activity;
this.fragment=fragment;}

/**
 * Shortcut for kind 0, typed so the fragment is already the EventFragment that branch expects.
 */
public ActionClickHandler(FragmentActivity activity, EventFragment fragment) {
        this.kind = 0;
this.activity=activity;
this.fragment=fragment;}
}
