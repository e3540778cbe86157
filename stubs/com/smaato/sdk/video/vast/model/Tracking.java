// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Tracking (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Tracking {
    public static class Builder {
        public String offset;

        public Builder setOffset(String offset) {
            this.offset = offset;
            return this;
        }
    }
}
