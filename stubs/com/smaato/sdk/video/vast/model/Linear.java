// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Linear (no registry serves the Smaato SDK):
// the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Linear {
    public static class Builder {
        public String skipOffset;

        public Builder setSkipOffset(String skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }
    }
}
