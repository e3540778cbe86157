// Stand-in for Smaato's com.smaato.sdk.video.vast.model.CompanionAds (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class CompanionAds {
    public enum Required { ALL, ANY, NONE }

    public static class Builder {
        public Required required;

        public Builder setRequired(Required required) {
            this.required = required;
            return this;
        }
    }
}
