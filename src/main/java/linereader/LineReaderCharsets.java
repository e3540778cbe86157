/*
 * Exposes US-ASCII, from StandardCharsets, as its only charset constant.
 */
package linereader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets LineReader accepts.
 */
public final class LineReaderCharsets {
    public static final Charset ASCII = StandardCharsets.US_ASCII;
}
