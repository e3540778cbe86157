// Stand-in for Smaato's com.smaato.sdk.video.vast.model.InLine (no registry serves the Smaato SDK):
// the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class InLine {
    public static class Builder {
        public String adTitle;

        public Builder setAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }
    }
}
