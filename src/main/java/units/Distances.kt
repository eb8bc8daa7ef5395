package units

/** This many miles in kilometres. */
fun Double.milesToKm(): Double = this * 1.609344
