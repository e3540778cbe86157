// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Creative (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Creative {
    public static class Builder {
        public Integer sequence;
        public String apiFramework;

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }
    }
}
