/*
 * Checks that NaturalOrder sorts ascending and its reversed() sorts descending, and that
 * reversed() on either singleton returns the other singleton itself.
 */
package app.sorting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;

public class OrderTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void naturalAndReverseOrderAreEachOthersReverse() {
        List values = new ArrayList<>(Arrays.asList(3, 1, 2));
        values.sort((Comparator) NaturalOrder.INSTANCE);
        assertEquals(Arrays.asList(1, 2, 3), values);
        values.sort((Comparator) NaturalOrder.INSTANCE.reversed());
        assertEquals(Arrays.asList(3, 2, 1), values);
        // assertSame, not assertEquals: reversing must hand back the shared instance rather than a
        // new comparator.
        assertSame(ReverseOrder.INSTANCE, NaturalOrder.INSTANCE.reversed());
        assertSame(NaturalOrder.INSTANCE, ReverseOrder.INSTANCE.reversed());
    }
}
