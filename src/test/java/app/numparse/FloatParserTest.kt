/*
 * Calls FloatParser.parseFloat and DigitsResult.parseDigits directly. Each case pairs the parsed
 * value with the index where parsing stopped, so both the number and how much text it consumed are
 * asserted.
 */
package app.numparse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FloatParserTest {

    /**
     * A fresh parser for each call, because position is read off it after parseFloat returns. For
     * example, "ab+3" begun at 2 yields 3 and stops at 4.
     */
    private fun parse(text: String, begin: Int = 0): Pair<Float, Int> {
        val parser = FloatParser()
        return parser.parseFloat(begin, text, text.length) to parser.position
    }

    @Test
    fun parsesSignsPointsAndExponents() {
        assertEquals(12.5f to 4, parse("12.5"))
        assertEquals(-5f to 7, parse("-0.05e2"))
        assertEquals(1200f to 4, parse("1200"))
        // Parsing stops before the second point, at index 3. In "7em" the parse ends at 1 with 7,
        // while "2e" at the end of the text is NaN.
        assertEquals(1.5f to 3, parse("1.5.2"))
        assertEquals(7f to 1, parse("7em"))
        assertEquals(3f to 4, parse("ab+3", 2))
    }

    @Test
    fun malformedOrOutOfRangeInputIsNaN() {
        assertTrue(parse("").first.isNaN())
        assertTrue(parse("-").first.isNaN())
        assertTrue(parse("1e39").first.isNaN())
        assertTrue(parse("2e").first.isNaN())
        // a trailing point is malformed wherever the number starts
        assertTrue(parse("5.").first.isNaN())
        assertTrue(parse("-5.").first.isNaN())
        assertTrue(parse("x5.", 1).first.isNaN())
    }

    @Test
    fun digitsStopAtTheFirstNonDigitAndRejectIntOverflow() {
        val digits = DigitsResult.parseDigits(0, 3, "42x")!!
        assertEquals(42L, digits.value)
        assertEquals(2, digits.endIndex)
        assertNull(DigitsResult.parseDigits(0, 1, "x"))
        // 2147483648 is one past Int.MAX_VALUE, so these digits are rejected even though value is
        // a Long.
        assertNull(DigitsResult.parseDigits(0, 10, "2147483648"))
    }
}
