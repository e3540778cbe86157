// Stand-in for Smaato's com.smaato.sdk.core.violationreporter.AdQualityViolationReporter (no
// registry serves the Smaato SDK): reports an ad that broke the rules. No Smaato ad is shown here,
// so there is none to report.
package com.smaato.sdk.core.violationreporter;

public final class AdQualityViolationReporter {
    public static void a(AdQualityViolationReporter reporter, String violation) {
    }
}
