// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Icon (no registry serves the Smaato SDK):
// the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Icon {
    public static class Builder {
        public String xPosition;
        public String offset;

        public Builder setXPosition(String xPosition) {
            this.xPosition = xPosition;
            return this;
        }

        public Builder setOffset(String offset) {
            this.offset = offset;
            return this;
        }
    }
}
