/*
 * Base for JSON decoding errors, recording the parser's current location when a parser is given.
 */
package parse;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class DecodingException extends JsonProcessingException
{
    public static final long serialVersionUID = 1L;
    
    public DecodingException(final JsonParser parser, final String message) {
		super(message, (parser == null) ? null : parser.currentLocation(), null);
		
	}
    
    @Override
    public String getMessage() {
		return super.getMessage();
	}

	/**
	 * Same as the first constructor, but keeps a NumberFormatException as the cause.
	 */
	public DecodingException(final JsonParser parser, final String message, final NumberFormatException cause) {
		super(message, (parser == null) ? null : parser.currentLocation(), cause);
	}
}
