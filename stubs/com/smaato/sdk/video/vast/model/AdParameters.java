// Stand-in for Smaato's com.smaato.sdk.video.vast.model.AdParameters (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class AdParameters {
    public static class Builder {
        public Boolean xmlEncoded;

        public Builder setXmlEncoded(Boolean xmlEncoded) {
            this.xmlEncoded = xmlEncoded;
            return this;
        }
    }
}
