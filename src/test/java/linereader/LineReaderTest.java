/*
 * Checks LineReader on a temp file where a CRLF ending straddles an 8192-byte buffer edge. It then
 * checks a line longer than the buffer, a tail with no line end, reading after close, and a
 * rejected charset.
 */
package linereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class LineReaderTest {
    @Test
    public void linesAcrossTheBufferEdgeLoseTheirLineEnds() throws IOException {
        // "short\r\n" is 7 bytes and this line is 8192 − 7 − 1 = 8184 x's, so 7 + 8184 = 8191
        // bytes come before its '\r'. That '\r' is byte 8192, and its '\n' starts the next fill.
        String longLine = "x".repeat(8192 - "short\r\n".length() - 1);  // its '\r' ends the first buffer
        File file = File.createTempFile("lines", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), ("short\r\n" + longLine + "\r\n" + "y".repeat(9000) + "\nlast")
                .getBytes(StandardCharsets.US_ASCII));
        LineReader reader = new LineReader(new FileInputStream(file), StandardCharsets.US_ASCII);
        assertEquals("short", reader.readLine());
        assertEquals(longLine, reader.readLine());
        // At 9000 bytes this line is longer than one 8192-byte buffer, so it can only be read
        // across refills.
        assertEquals("y".repeat(9000), reader.readLine());
        assertThrows(EOFException.class, reader::readLine);   // "last" has no line end
        reader.close();
        // After close, reading throws IOException.
        assertThrows(IOException.class, reader::readLine);
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }
}
