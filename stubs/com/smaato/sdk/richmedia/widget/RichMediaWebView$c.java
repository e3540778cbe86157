// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.RichMediaWebView$c (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView$c {
    public static int b;
}
