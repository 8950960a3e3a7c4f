/*
 * Converts at 1.609 km per mile and rounds through whole metres, so 10 miles gives 16.09 and 1
 * mile gives 1.609.
 */
package distance

import kotlin.math.roundToLong

/** Distances given in miles, as the kilometres the app keeps. */
object DistanceUtils {

    private const val KM_PER_MILE = 1.609

    /**
     * [miles] in kilometres, rounded to metres (5 miles is 8.045 km, the value the radius
     * migration uses).
     */
    fun getMileRounded(miles: Double): Double = (miles * KM_PER_MILE * 1000).roundToLong() / 1000.0
}
