// Stand-in for Smaato's com.smaato.sdk.video.framework.VideoModuleInterface (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;

public class VideoModuleInterface {
    public static void y(DiRegistry registry) {
    }

    public static void H(DiRegistry registry) {
    }
}
