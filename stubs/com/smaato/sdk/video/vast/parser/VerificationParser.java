// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.VerificationParser (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;
import java.util.List;

public class VerificationParser {
    public static void e(RegistryXmlParser xmlParser, List first, List second, Verification.Builder builder, String name) {
    }

    public static void c(Verification.Builder builder, List errors, ParseResult result) {
    }
}
