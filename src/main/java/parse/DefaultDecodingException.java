package parse;

import reader.TextParser;

/**
 * A concrete DecodingException for callers that have no cause to pass.
 */
public final class DefaultDecodingException extends DecodingException {

    private static final long serialVersionUID = 1L;

    public DefaultDecodingException(TextParser parser, String msg) {
        super(parser, msg);
    }
}
