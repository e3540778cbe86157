/*
 * Converts each paid-ad value from micros to whole currency units and reports it as a revenue
 * event from the AdMob source, tagged with the currency code the ad value carries.
 */
package ads.revenue;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.revenue.RevenueEvent;
import revenue.RevenueReporter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdMobRevenueListener implements OnPaidEventListener {

    @Override
    public void onPaidEvent(AdValue it) {
        // Rejects a null value before anything is read or reported.
        Intrinsics.checkNotNullParameter(it, "it");
        Lazy<AdMobRevenueListener> eventService = LazyHolders.eventServiceLazy;
        String currencyCode = it.getCurrencyCode();
        double valueMicros = it.getValueMicros();
        double d = 1e6;
        // Micros are millionths of a unit, so 1,250,000 micros reports as 1.25.
        double revenue = valueMicros/d;
        RevenueReporter.report(new RevenueEvent(revenue, "AdMob", currencyCode));
        it.getValueMicros();
        it.getCurrencyCode();
    }

}
