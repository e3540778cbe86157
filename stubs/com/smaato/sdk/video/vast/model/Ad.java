// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Ad (no registry serves the Smaato SDK): the
// members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Ad {
    public static class Builder {
        public String adType;
        public String id;

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }
    }
}
