// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.AdParser (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Ad;

import java.util.List;

public class AdParser {
    public static void d(Ad.Builder builder, List<?> errors, ParseResult<?> result) {
    }
}
