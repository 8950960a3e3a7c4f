package app.size

/**
 * A class for representing the size of an image or view.
 *
 * @param width The width of the view.
 * @param height The height of the view.
 */
data class Size(
    val width: Dimension,
    val height: Dimension
) {
    /**
     * Both dimensions are Undefined, and equality is structural because Size is a data class.
     */
    companion object {
        /** An undefined [Size] representing a missing width and height dimension. */
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
