// Stand-in for Smaato's com.smaato.sdk.core.appconfigcheck.AppConfigChecker (no registry serves the
// Smaato SDK): checks that a class the SDK needs is on the class path.
package com.smaato.sdk.core.appconfigcheck;

public final class AppConfigChecker {
    public static boolean b(AppConfigChecker checker, Class<?> type) {
        try {
            Class.forName(type.getName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
