/*
 * Parses a decimal float with optional sign, fraction and exponent from a range of a string,
 * returning Float.NaN for malformed or out-of-range input. Digits build a long mantissa, and zeros
 * after the first nonzero digit are held back as a pending exponent. The decimal point's offset
 * and any exponent part then set the final power of ten, which is applied through the two lookup
 * tables. The position field is left at the first character that was not consumed.
 */
package app.numparse;

public final class FloatParser {
    /**
     * Indexed by a positive decimal exponent from 0 to 38.
     */
    public static final float[] POWERS_OF_TEN = {1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1E06F, 1E07F, 1E08F, 1E09F,
            1E10F, 1E11F, 1E12F, 1E13F, 1E14F, 1E15F, 1E16F, 1E17F, 1E18F, 1E19F, 1E20F, 1E21F, 1E22F, 1E23F, 1E24F,
            1E25F, 1E26F, 1E27F, 1E28F, 1E29F, 1E30F, 1E31F, 1E32F, 1E33F, 1E34F, 1E35F, 1E36F, 1E37F, 1E38F};
    /**
     * Indexed by the negated exponent from 0 to 38.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = {1.0F, 0.1F, 0.01F, 0.001F, 0.0001F, 1e-05F, 1e-06F, 1e-07F, 1e-08F, 1e-09F, 1e-10F,
            1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F, 1e-18F, 1e-19F, 1e-20F, 1e-21F, 1e-22F, 1e-23F,
            1e-24F, 1e-25F, 1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F, 1e-34F, 1e-35F, 1e-36F,
            1e-37F, 1e-38F};

    /**
     * Scan cursor, shared across the method's phases and left at the stopping point.
     */
    public int position;

    /**
     * The range is patternBegin inclusive to patternEnd exclusive.
     */
    public final float parseFloat(int patternBegin, String patternString, int patternEnd) {
        this.position = patternBegin;
        if (patternBegin >= patternEnd) {
            return Float.NaN;
        }
        char signChar = patternString.charAt(patternBegin);
        int negative;
        if (signChar != '+') {
            if (signChar != '-') {
                negative = 0;
            } else {
                negative = 1;
                this.position++;
            }
        } else {
            negative = 0;
            this.position++;
        }
        // Offsets for the decimal point are measured from here, after any sign.
        int numberStart = this.position;
        long mantissa = 0L;
        int significantDigits = 0;
        // Zeros not yet folded into the mantissa; later the power of ten
        int exponent = 0;
        // Zeros before the first nonzero digit; they never reach the mantissa.
        int leadingZeros = 0;
        int decimalSeen = 0;
        // Number of characters between numberStart and the '.', that is, the digits before the
        // point.
        int decimalOffset = 0;
        while (true) {
            int current = this.position;
            if (current >= patternEnd) {
                break;
            }
            int ch = patternString.charAt(current);
            if (ch == 48) {
                if (significantDigits == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= 49 && ch <= 57) {
                // Held-back zeros are folded in only when a nonzero digit follows. For "1200", the
                // mantissa stays 12 with exponent 2, giving 12 × 100.
                int digitsSoFar = significantDigits + exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so any larger value would
                    // overflow when multiplied by ten.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                ch -= 48;
                mantissa = mantissa * 10L + ch;
                significantDigits = digitsSoFar + 1;
                // Adding the digit can still wrap past Long.MAX_VALUE; that shows up as a negative
                // value.
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            } else {
                // A second '.' or any other character ends the number.
                if (ch != 46 || decimalSeen != 0) {
                    break;
                }
                decimalOffset = this.position - numberStart;
                decimalSeen = 1;
            }
            this.position++;
        }
        // Rejects a point with no digits after it, such as "5.", where the position ends exactly
        // one past the point. ".5" passes this check.
        if (decimalSeen != 0 && this.position == numberStart + decimalOffset + 1) {
            return Float.NaN;
        }
        // Input of only zeros, such as "000", counts as one digit so the result is zero. No digits
        // at all gives NaN.
        if (significantDigits == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            significantDigits = 1;
        }
        if (decimalSeen != 0) {
            // The point's place overrides any held-back zeros. For "12.50": mantissa 125, digits
            // 3, offset 2, so the exponent is 2 - 0 - 3 = -1, giving 12.5. For "0.05": offset 1
            // and 2 leading zeros, so 1 - 2 - 1 = -2, giving 0.05.
            exponent = decimalOffset - leadingZeros - significantDigits;
        }
        int current = this.position;
        if (current < patternEnd) {
            char expMarker = patternString.charAt(current);
            if (expMarker == 'E' || expMarker == 'e') {
                int afterMarker = this.position + 1;
                this.position = afterMarker;
                // A bare trailing marker, as in "1e", is NaN.
                if (afterMarker == patternEnd) {
                    return Float.NaN;
                }
                char expSign = patternString.charAt(afterMarker);
                int expNegative;
                int noExponent;
                if (expSign != '+') {
                    if (expSign != '-') {
                        switch (expSign) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                expNegative = 0;
                                noExponent = 0;
                                break;
                            default:
                                // Not an exponent: leave the marker unconsumed
                                this.position--;
                                expNegative = 0;
                                noExponent = 1;
                                break;
                        }
                    } else {
                        expNegative = 1;
                        this.position++;
                        noExponent = 0;
                    }
                } else {
                    expNegative = 0;
                    this.position++;
                    noExponent = 0;
                }
                if (noExponent == 0) {
                    int expStart = this.position;
                    int expValue = 0;
                    while (true) {
                        int expPos = this.position;
                        if (expPos >= patternEnd) {
                            break;
                        }
                        int expDigit = patternString.charAt(expPos);
                        if (expDigit < 48 || expDigit > 57) {
                            break;
                        }
                        if (expValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        expDigit -= 48;
                        expValue = expValue * 10 + expDigit;
                        this.position++;
                    }
                    // A sign with no digits after it, as in "1e+", is NaN.
                    if (this.position == expStart) {
                        return Float.NaN;
                    }
                    if (expNegative != 0) {
                        exponent -= expValue;
                    } else {
                        exponent += expValue;
                    }
                }
            }
        }
        // Magnitude is the number of digits before the point in the value's plain form. The bounds
        // keep the exponent within the tables after stepping; for example, "1e39" gives magnitude
        // 40 and returns NaN.
        int magnitude = significantDigits + exponent;
        if (magnitude <= 39 && magnitude >= -44) {
            float result = mantissa;
            // A zero mantissa needs no scaling and stays 0.
            if (mantissa != 0L) {
                float scale;
                if (exponent > 0) {
                    scale = POWERS_OF_TEN[exponent];
                    result *= scale;
                } else if (exponent < 0) {
                    // The table ends at 1e-38, so very small values are scaled in several steps
                    while (exponent < -38) {
                        // Each step is computed in double and then narrowed. For example, an
                        // exponent of -44 becomes -24 after one step and is then looked up in the
                        // table.
                        result = (float) (result * 1e-20);
                        exponent += 20;
                    }
                    scale = NEGATIVE_POWERS_OF_TEN[-exponent];
                    result *= scale;
                }
            }
            // The sign is applied last, so "-0" yields negative zero.
            return negative != 0 ? -result : result;
        }
        return Float.NaN;
    }
}
