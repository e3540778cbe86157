// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.RichMediaAdContentView$b (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.widget;

public class RichMediaAdContentView$b implements c_2.a_2 {
    public RichMediaAdContentView this$0;
}
