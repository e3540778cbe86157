// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.LinearParser (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Linear;

import java.util.List;

public class LinearParser {
    public static void b(Linear.Builder builder, List<?> errors, ParseResult<?> result) {
    }
}
