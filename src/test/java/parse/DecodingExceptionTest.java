/*
 * Builds DefaultDecodingException from a Jackson parser part way into the input and from a null
 * parser, then checks its location and its messages in each case.
 */
package parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import org.junit.Test;

public class DecodingExceptionTest {
    @Test
    public void theExceptionCarriesTheParsersLocationIfThereIsAParser() throws Exception {
        JsonParser parser = new JsonFactory().createParser("{\n  \"level\": 3");
        parser.nextToken();
        parser.nextToken();
        DefaultDecodingException e = new DefaultDecodingException(parser, "bad level");
        assertEquals(2, e.getLocation().getLineNr());
        assertEquals("bad level", e.getOriginalMessage());
        // With a parser, getMessage adds the location to the original message.
        assertTrue(e.getMessage().contains("line: 2"));

        // Without a parser there is no location, and getMessage is just the message that was
        // passed in.
        DefaultDecodingException noParser = new DefaultDecodingException(null, "bad level");
        assertNull(noParser.getLocation());
        assertEquals("bad level", noParser.getMessage());
    }
}
