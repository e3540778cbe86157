/*
 * Checks that a SerializableMap survives Java serialization as a map equal to its source, null key
 * included, and that the copy read back refuses put with an IllegalStateException. It then changes
 * one byte of an empty map's stream and expects the read to fail. The write and read helpers keep
 * each round trip in memory byte arrays.
 */
package app.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class SerializableMapTest {
    @Test
    @SuppressWarnings("unchecked")
    public void aMapReadsBackAsAnEqualReadOnlyMap() throws Exception {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("stage", 3);
        // A null key is kept on purpose, so the equality check proves the read map restores it
        // too.
        map.put(null, "none");
        byte[] bytes = write(new SerializableMap(map));
        Object read = read(bytes);
        assertEquals(map, read);
        assertThrows(IllegalStateException.class, () -> ((Map<Object, Object>) read).put("x", 1));

        // Written as block data: flags byte, size, end marker. Flags other than 0 are refused.
        byte[] empty = write(new SerializableMap(new LinkedHashMap<>()));
        // Counting back from the end: the last byte is the end marker and the four before it hold
        // the size, so the flags byte sits at length minus 6, e.g. index 94 in a 100-byte stream.
        empty[empty.length - 1 - 4 - 1] = 1;
        assertThrows(InvalidObjectException.class, () -> read(empty));
    }

    private static byte[] write(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream before toByteArray flushes its buffered block data into the array.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        return bytes.toByteArray();
    }

    private static Object read(byte[] bytes) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
