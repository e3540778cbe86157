// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.CompanionParser (no registry serves the Smaato SDK): the
// step that adds a parsed child element to its parent.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionParser {
    /** Keeps a parsed child in its parent, and the errors met in the list given. */
    public static void c(Companion.Builder builder, List<Object> errors, ParseResult<?> result) {
        if (result.value != null) {
            builder.children.add(result.value);
        }
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }

    /** Keeps a parsed child in its parent, and the errors met in the list given. */
    public static void g(List<Object> builder, List<Object> errors, ParseResult<?> result) {
        if (result.value != null) {
            builder.add(result.value);
        }
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
