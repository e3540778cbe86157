// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Advertiser (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Advertiser {
    public static class Builder {
        public String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
