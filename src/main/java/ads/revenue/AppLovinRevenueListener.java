/*
 * Reports each paid MAX ad as a revenue event from the AppLovin source in USD, with the ad unit
 * id, network name and format label added as extra fields. Each field is added in its own try
 * block, so a JSONException on one field is caught and swallowed and the remaining fields are
 * still added.
 */
package ads.revenue;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.revenue.RevenueEvent;
import revenue.RevenueReporter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.Objects;

import org.json.JSONException;

public final class AppLovinRevenueListener implements MaxAdRevenueListener {

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Lazy<AdMobRevenueListener> eventService = LazyHolders.eventServiceLazy;
        Intrinsics.checkNotNullExpressionValue(ad, "it");
        String str = "ad_mediation_platform";
        Objects.toString(ad);
        ad.getRevenue();

        String adUnitId = ad.getAdUnitId();
        String networkName = ad.getNetworkName();
        MaxAdFormat format = ad.getFormat();
        double revenue = ad.getRevenue();
        // Revenue is passed on as the ad reports it, with no unit conversion, and the currency is
        // fixed to USD rather than read from the ad.
        RevenueEvent event = new RevenueEvent(revenue, "AppLovin", "USD");
        try {
            String str2 = "ad_unit_id";
            event.put(str2, adUnitId);
        } catch (JSONException ignored) {
            int level = RevenueEvent.logLevel;
        }
        try {
            // str holds the network-name key set near the top of the method.
            event.put(str, networkName);
        } catch (JSONException ignored) {
            int level = RevenueEvent.logLevel;
        }
        String label = format.getLabel();
        try {
            event.put("ad_type", label);
        } catch (JSONException ignored) {
            int level = RevenueEvent.logLevel;
        }
        // The event is reported even when a put failed, carrying whichever fields were added.
        RevenueReporter.report(event);
    }
}
