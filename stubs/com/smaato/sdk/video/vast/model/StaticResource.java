// Stand-in for Smaato's com.smaato.sdk.video.vast.model.StaticResource (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class StaticResource {
    public enum CreativeType { IMAGE, JAVASCRIPT, UNKNOWN }

    public static class Builder {
        public CreativeType creativeType;

        public Builder setCreativeType(CreativeType creativeType) {
            this.creativeType = creativeType;
            return this;
        }
    }
}
