// Stand-in for Smaato's com.smaato.sdk.video.vast.widget.element.VastElementPresenter (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    void onConfigurationChanged();
}
