/*
 * Holds a parsed non-negative value together with the index at which its digit run stopped.
 */
package app.numparse;

public final class DigitsResult {
    public final long value;
    public final int endIndex;

    public DigitsResult(long value, int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }

    /**
     * Scans from digitsBegin up to digitsEnd and stops at the first non-digit, so "42x" over 0..3
     * gives value 42 and endIndex 2. It returns null for an empty range, when the first character
     * is not a digit, or once the value exceeds Integer.MAX_VALUE.
     */
    public static DigitsResult parseDigits(int digitsBegin, int digitsEnd, String patternString) {
        if (digitsBegin >= digitsEnd) {
            return null;
        }
        long value = 0L;
        int index;
        for (index = digitsBegin; index < digitsEnd; index++) {
            int digit = patternString.charAt(index);
            if (digit < 48 || digit > 57) {
                break;
            }
            digit -= 48;
            value = value * 10L + digit;
            // Values beyond the int range are rejected
            if (value > 2147483647L) {
                return null;
            }
        }
        if (index == digitsBegin) {
            return null;
        }
        return new DigitsResult(value, index);
    }
}
