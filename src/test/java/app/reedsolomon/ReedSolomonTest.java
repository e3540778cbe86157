package app.reedsolomon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

/** The field and polynomial arithmetic that Reed-Solomon codes are built from. */
public class ReedSolomonTest {
    private final GaloisField field = GaloisField.QR_CODE_FIELD_256;  // x^8 + x^4 + x^3 + x^2 + 1

    @Test
    public void theQrGeneratorPolynomialComesOutOfTheFieldArithmetic() {
        // (x - a^0)(x - a^1)...(x - a^6): the generator for 7 error correction codewords, which the
        // QR code standard lists as below.
        GenericGfPoly generator = new GenericGfPoly(field, new int[] {1});
        for (int i = 0; i < 7; i++) {
            generator = generator.multiplyByMonomial(1, 1)
                    .addOrSubtract(generator.multiplyByMonomial(0, field.expTable[i]));
        }
        assertEquals("x^7 + a^87x^6 + a^229x^5 + a^146x^4 + a^149x^3 + a^238x^2 + a^102x + a^21",
                generator.toString());
    }

    @Test
    public void productsAndSumsFollowTheFieldRules() {
        assertEquals(field.expTable[(200 + 100) % 255], field.multiply(field.expTable[200], field.expTable[100]));
        assertEquals(0, field.multiply(0, 7));
        GenericGfPoly p = new GenericGfPoly(field, new int[] {0, 0, 5, 1});   // leading zeros go
        assertEquals(2, p.coefficients.length);
        assertTrue(p.addOrSubtract(p).isZero());                              // x + x = 0 here
        assertSame(field.zero, p.multiplyByMonomial(3, 0));
        assertEquals(GaloisField.QR_CODE_FIELD_16.toString(), "GF(0x13,16)");
    }
}
