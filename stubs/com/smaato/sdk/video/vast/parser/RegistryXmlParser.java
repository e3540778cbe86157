// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.RegistryXmlParser (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public class RegistryXmlParser {
    public static void a(String name, Exception error, Consumer consumer) {
    }
}
