// Stand-in for Smaato's com.smaato.sdk.video.vast.model.JavaScriptResource (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class JavaScriptResource {
    public static class Builder {
        public String browserOptional;

        public Builder setBrowserOptional(String browserOptional) {
            this.browserOptional = browserOptional;
            return this;
        }
    }
}
