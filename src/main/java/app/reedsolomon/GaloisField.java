/*
 * Builds the arithmetic for a finite field of characteristic two. The constructor fills power and
 * logarithm tables from a primitive polynomial, and multiply turns a product into a sum of
 * logarithms. Each instance also supplies the zero polynomial that GenericGfPoly returns.
 */
package app.reedsolomon;

public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField QR_CODE_FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField QR_CODE_FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField QR_CODE_FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
    public static final GaloisField QR_CODE_FIELD_256_QR = new GaloisField(301, 256, 1);
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GenericGfPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        // Each step doubles x and, once x leaves the field, reduces it by the primitive. For size
        // 16 and primitive 19, x runs 1, 2, 4, 8, and then 16 becomes 16 ^ 19 = 3, masked to 3.
        for(int i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }

        // The loop stops before size - 1 because that power wraps back to 1 and would overwrite
        // logTable[1] = 0. logTable[0] stays 0 and multiply never reads it.
        for(int i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new GenericGfPoly(this, new int[]{0});
        new GenericGfPoly(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        // Zero is handled first because it has no logarithm. In the 16-element field, 2 × 8 adds
        // logs 1 + 3 and gives expTable[4] = 3.
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("GF(0x")).append(Integer.toHexString(this.primitive)).append(',').append(this.size).append(')').toString();
    }
}
