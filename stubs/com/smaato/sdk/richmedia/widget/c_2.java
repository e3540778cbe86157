// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.c_2 (no registry serves the Smaato SDK):
// the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.widget;

public class c_2 {
    /** Told when the expanded view shows. */
    public interface a_2 {
    }
}
