// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.AdParser (no registry serves the Smaato SDK): the
// step that adds a parsed child element to its parent.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Ad;

import java.util.List;

public final class AdParser {
    /** Keeps a parsed child in its parent, and the errors met in the list given. */
    public static void d(Ad.Builder builder, List<Object> errors, ParseResult<?> result) {
        if (result.value != null) {
            builder.children.add(result.value);
        }
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
