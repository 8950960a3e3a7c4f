/*
 * Null maps to -1, which no ordinal can equal, since ordinals start at 0.
 */
package app.state

/** Maps an enum constant to the index the `when` blocks switch on: its ordinal, -1 for none. */
object ButtonStyleMapper {

    @JvmStatic
    fun ordinalOf(value: Enum<*>?): Int = value?.ordinal ?: -1
}
