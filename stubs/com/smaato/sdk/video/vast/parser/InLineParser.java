// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.InLineParser (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.InLine;

import java.util.List;

public class InLineParser {
    public static void e(InLine.Builder builder, List<?> errors, ParseResult<?> result) {
    }
}
