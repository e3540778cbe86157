// Stand-in for ironSource's com.ironsource.mediationsdk.testSuite.TestSuiteActivity (no registry
// serves the ironSource SDK): the SDK's integration test screen.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
}
