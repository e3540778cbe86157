/*
 * Reads ASCII text lines from a file stream through an 8192-byte buffer, where pos and end mark
 * the unread bytes. readLine returns the next line without its '\n' or '\r\n' ending, refilling
 * the buffer as needed. Lines that cross buffer fills are collected in a side stream. close nulls
 * the buffer, which marks the reader closed for later calls. Both methods lock on the stream, so
 * threads sharing one reader take turns.
 */
package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;

    /**
     * Only the ASCII charset is accepted; a null charset throws a NullPointerException and any
     * other charset throws IllegalArgumentException.
     */
    public LineReader(final FileInputStream inputStream, final Charset charset) {
        if (charset == null) {
            throw null;
        } else if (charset.equals(LineReaderCharsets.ASCII)) {
            this.stream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // An empty buffer is refilled first, and end of stream here throws EOFException
                // instead of returning a value.
                if (this.pos >= this.end) {
                    int read = this.stream.read(this.buffer, 0, this.buffer.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;
                    } else {
                        throw new EOFException();
                    }
                }

                for (int i = this.pos; i != this.end; ++i) {
                    if (this.buffer[i] == 10) {
                        int start = this.pos;
                        int lineEnd = i;
                        // For example, the bytes "ab\r\ncd" give "ab" and leave pos at 4. The i !=
                        // start check keeps an empty line from looking at the previous line's
                        // byte.
                        if (i != start && this.buffer[i - 1] == 13) {
                            lineEnd = i - 1;
                        }

                        String line = new String(this.buffer, start, lineEnd - start, this.charset.name());
                        this.pos = i + 1;
                        return line;
                    }
                }

                // The line runs past the buffer: collect it here, dropping a trailing '\r'.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public final String toString() {
                        // The '\r' is trimmed here, after joining, because it may sit at the end
                        // of one fill while the '\n' starts the next.
                        int length = count > 0 && buf[count - 1] == 13 ? count - 1 : count;
                        try {
                            return new String(buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    out.write(this.buffer, this.pos, this.end - this.pos);
                    // Setting end to -1 marks the buffer consumed, so if the read throws, the next
                    // call refills instead of returning these bytes again.
                    this.end = -1;
                    int read = this.stream.read(this.buffer, 0, this.buffer.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;

                        for (int i = 0; i != this.end; ++i) {
                            if (this.buffer[i] == 10) {
                                int start = this.pos;
                                if (i != start) {
                                    out.write(this.buffer, start, i - start);
                                }

                                this.pos = i + 1;
                                return out.toString();
                            }
                        }
                    } else {
                        throw new EOFException();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // Closing twice is harmless because only the first call releases the stream.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }

        }
    }
}
