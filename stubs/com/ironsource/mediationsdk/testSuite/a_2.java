// Stand-in for ironSource's renamed test suite controller com.ironsource.mediationsdk.testSuite.a_2
// (no registry serves the ironSource SDK): closes the test screen it is given.
package com.ironsource.mediationsdk.testSuite;

public final class a_2 {
    public static void c(a_2 controller, TestSuiteActivity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
