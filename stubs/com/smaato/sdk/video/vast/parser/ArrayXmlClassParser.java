// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.ArrayXmlClassParser (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public class ArrayXmlClassParser {
    public static void c(ArrayXmlClassParser parser, RegistryXmlParser xmlParser, List first, List second, String name) {
    }

    public static void b(ArrayXmlClassParser parser, List errors, Exception error) {
    }
}
