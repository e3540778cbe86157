// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.CompanionParser (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public class CompanionParser {
    public static void c(Companion.Builder builder, List<?> errors, ParseResult<?> result) {
    }

    public static void g(List<?> companions, List<?> errors, ParseResult<?> result) {
    }
}
