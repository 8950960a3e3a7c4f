/*
 * Models one side of a size as either a positive pixel count or Undefined when there is no
 * concrete value.
 */
package app.size

/**
 * A class for representing a single dimension of a size.
 *
 * @see Size
 */
sealed class Dimension {
    class Pixels(val px: Int) : Dimension() {
        init {
            // Zero and negative values throw IllegalArgumentException, so every Pixels instance
            // holds at least 1.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pixels) return false

            if (px != other.px) return false

            return true
        }

        /**
         * The hash is px itself, which keeps it consistent with equals comparing only px.
         */
        override fun hashCode(): Int {
            return px
        }

        override fun toString(): String {
            return "$px"
        }
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
