package location

/** Gives access to the device location. */
interface LocationManager {
    fun locationProvider(): LocationProvider
}
