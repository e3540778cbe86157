/*
 * Tests values against a stored expected string, using one of two matching modes chosen at
 * construction.
 */
package rewarded;

import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

public final class PredicateFilter implements Predicate {
    public final int matchMode;
    public final String expected;

    public PredicateFilter(final String expected, final int matchMode) {
        this.matchMode = matchMode;
        this.expected = expected;
    }

    @Override
    public final boolean test(final Object value) {
        // Mode 0 checks a network event, any other mode compares strings ignoring case.
        switch(this.matchMode) {
            case 0:
                return RewardedCsmAdLoader.c(this.expected, (SMARewardedNetworkEvent) value);
            default:
                // For example, expected "Abc" matches "aBC". A null value gives false, and a
                // non-String value throws ClassCastException.
                return this.expected.equalsIgnoreCase((String) value);
        }
    }
}
