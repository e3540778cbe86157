/*
 * Concrete DecodingException built from a parser and a message, with no cause attached.
 */
package parse;

import com.fasterxml.jackson.core.JsonParser;

public final class DefaultDecodingException extends DecodingException {

    private static final long serialVersionUID = 1L;

    public DefaultDecodingException(JsonParser parser, String msg) {
        super(parser, msg);
    }
}
