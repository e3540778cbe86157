// Stand-in for Smaato's com.smaato.sdk.video.vast.model.AdSystem (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class AdSystem {
    public static class Builder {
        public String serverName;

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }
    }
}
