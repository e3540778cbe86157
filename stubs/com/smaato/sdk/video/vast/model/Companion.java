// Stand-in for Smaato's com.smaato.sdk.video.vast.model.Companion (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.model;

public class Companion {
    public static class Builder {
    }
}
