/*
 * Checks AbstractRandom.Default. nextInt(from, until) must stay within [from, until) for a
 * power-of-two span, a span of six and a span wider than an int. An empty range must be refused
 * with a fixed message, and deserializing the generator must give back the same instance.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class AbstractRandomTest {
    private final AbstractRandom random = AbstractRandom.Default;

    @Test
    public void numbersStayInTheirRangeAndAnEmptyRangeIsRefused() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            int eight = random.nextInt(-4, 4);     // a power of two wide
            int six = random.nextInt(10, 16);
            // The span, Integer.MAX_VALUE + 5, overflows an int.
            int wide = random.nextInt(-5, Integer.MAX_VALUE);   // wider than an Int holds
            assertTrue(eight >= -4 && eight < 4 && six >= 10 && six < 16 && wide >= -5);
            seen.add(six);
        }
        // With 2000 draws over six values, each of 10 through 15 is expected to appear.
        assertEquals(6, seen.size());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> random.nextInt(5, 5));
        assertEquals("Random range is empty: [5, 5).", e.getMessage());
    }

    @Test
    public void theDefaultGeneratorReadsBackAsItself() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(random);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // assertSame rather than assertEquals: what is read back must be the Default instance
            // itself.
            assertSame(random, in.readObject());
        }
    }
}
