// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.OrientationChangeWatcher (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.widget;

public class OrientationChangeWatcher {
    public interface Listener {
        void onOrientationChange();
    }
}
