// Stand-in for Smaato's com.smaato.sdk.video.vast.model.UniversalAdId (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class UniversalAdId {
    public static class Builder {
        public String idRegistry;
        public String value;

        public Builder setIdRegistry(String idRegistry) {
            this.idRegistry = idRegistry;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
