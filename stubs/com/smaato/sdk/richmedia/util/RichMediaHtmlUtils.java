// Stand-in for Smaato's com.smaato.sdk.richmedia.util.RichMediaHtmlUtils (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.util;

public final class RichMediaHtmlUtils {
    public static void b(StringBuilder html, Integer value) {
    }

    public static void c(StringBuilder html, Boolean value) {
    }
}
