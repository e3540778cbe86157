/*
 * Defers one of two static actions on an InterstitialAdBaseDelegate so it can be posted and run
 * later. The action is chosen by the integer given at construction.
 */
package app.interstitial;

import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;

/**
 * Asynchronous call runnable
 */
public final class InterstitialActionRunnable implements Runnable {
    // Which delegate action to run
    public final int actionType;
    // Caller object
    public final InterstitialAdBaseDelegate delegate;

    public InterstitialActionRunnable(InterstitialAdBaseDelegate delegate, int actionType) {
        this.actionType = actionType;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // Check the call type
        switch (actionType) {
            // Only 0 selects h. Every other value, negatives included, falls through to j.
            case 0:
                InterstitialAdBaseDelegate.h(delegate);
                break;
            default:
                InterstitialAdBaseDelegate.j(delegate);
                break;
        }
    }
}
