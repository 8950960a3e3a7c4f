/*
 * Stateless conversion that uses the exact international mile. The Float overload widens first, so
 * 5f gives 8.04672 km.
 */
package units

/** Turns distances given in miles into the kilometres the app keeps (search radius, slider values). */
object DistanceConverter {

    private const val KM_PER_MILE = 1.609344

    fun toKilometers(miles: Double): Double = miles * KM_PER_MILE

    fun toKilometers(miles: Float): Double = toKilometers(miles.toDouble())
}
