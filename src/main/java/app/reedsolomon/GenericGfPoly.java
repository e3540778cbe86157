/*
 * Represents a polynomial over a GaloisField, with coefficients stored highest degree first. It is
 * normalized so the leading coefficient is nonzero unless the polynomial is zero. Addition and
 * subtraction are the same XOR of aligned coefficients, and multiplyByMonomial scales and shifts.
 * Every result passes back through the constructor, so it stays normalized.
 */
package app.reedsolomon;

public final class GenericGfPoly {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Strips leading zero coefficients, so {0, 0, 3, 1} becomes {3, 1} and an all-zero array
     * becomes {0}. An empty array is rejected. When nothing is stripped, the caller's array itself
     * is kept rather than copied, so it must not be changed afterwards.
     */
    public GenericGfPoly(GaloisField field, int[] coeffs) {

        if (coeffs.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coeffsLength = coeffs.length;
            if (coeffsLength > 1 && coeffs[0] == 0) {
                int firstNonZero;
                for(firstNonZero = 1; firstNonZero < coeffsLength && coeffs[firstNonZero] == 0; ++firstNonZero) {
                }

                if (firstNonZero == coeffsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coeffsLength - firstNonZero];
                    System.arraycopy(coeffs, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                this.coefficients = coeffs;
            }

        }
    }

    public final GenericGfPoly addOrSubtract(GenericGfPoly other) {
        // GaloisField does not override equals, so this compares field instances, and both
        // polynomials must come from the same field object.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        else if (this.isZero()) {
            return other;
        }
        else if (other.isZero()) {
            return this;
        }
        else {
            int[] thisCoeffs = this.coefficients;
            int[] otherCoeffs = other.coefficients;
            if (thisCoeffs.length <= otherCoeffs.length) {
                int[] temp = thisCoeffs;
                thisCoeffs = otherCoeffs;
                otherCoeffs = temp;
            }

            // High terms of the longer polynomial are copied and the aligned tail is XORed: {1, 2,
            // 3} plus {5, 6} gives {1, 2 ^ 5, 3 ^ 6} = {1, 7, 5}. Equal leading terms cancel, and
            // the constructor strips the resulting zeros.
            int[] combined = new int[thisCoeffs.length];
            int lengthDiff = thisCoeffs.length - otherCoeffs.length;
            System.arraycopy(thisCoeffs, 0, combined, 0, lengthDiff);

            for(int i = lengthDiff; i < thisCoeffs.length; ++i) {
                combined[i] = otherCoeffs[i - lengthDiff] ^ thisCoeffs[i];
            }

            return new GenericGfPoly(this.field, combined);
        }
    }

    public final boolean isZero() {
        // This holds only because the constructor leaves a leading zero in the single-element zero
        // polynomial alone.
        return this.coefficients[0] == 0;
    }

    public final GenericGfPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        else if (coefficient == 0) {
            return this.field.zero;
        }
        else {
            int size = this.coefficients.length;
            // The extra degree slots at the end stay zero, which shifts every term up. For
            // example, {1, 2} times 3x^2 gives {3, 2·3, 0, 0}, with the products taken in the
            // field.
            int[] product = new int[size + degree];

            for(int i = 0; i < size; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }

            return new GenericGfPoly(this.field, product);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);

        // i is the exponent of the term being printed, counting down from the highest.
        for(int i = this.coefficients.length; --i >= 0; ) {
            int coefficient = this.coefficients[this.coefficients.length - 1 - i];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }

                // A coefficient of 1 is written only on the constant term, and others appear as a
                // power of the generator. So {1, 0, 2} in the 16-element field prints "x^2 + a".
                if (i == 0 || coefficient != 1) {
                    // the logarithm of zero is undefined
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alpha = field.logTable[coefficient];
                    if (alpha == 0) {
                        sb.append('1');
                    } else if (alpha == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(alpha);
                    }
                }

                if (i != 0) {
                    if (i == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(i);
                    }
                }
            }
        }

        return sb.toString();
    }
}
