package extensions

/** Miles in kilometres (one statute mile is 1.609344 km). */
fun Double.milesToKm(): Double = this * 1.609344
