// Stand-in for Smaato's com.smaato.sdk.video.vast.parser.ParseResult (no registry serves the Smaato SDK): a
// parsed VAST element, with the errors met on the way.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class ParseResult<T> {
    public final T value;
    public final List<Exception> errors;

    public ParseResult(T value, List<Exception> errors) {
        this.value = value;
        this.errors = errors;
    }
}
