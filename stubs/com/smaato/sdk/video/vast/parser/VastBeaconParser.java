// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.VastBeaconParser (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public class VastBeaconParser {
    public static void a(VastBeaconParser parser, List errors, Exception error) {
    }
}
