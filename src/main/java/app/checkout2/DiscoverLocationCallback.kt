package app.checkout2

import com.app.tgtg.customview.DiscoverLocationView
import kotlin.jvm.internal.Lambda

class DiscoverLocationCallback(private val locationView: DiscoverLocationView, private val type: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * A null result or one of the wrong type fails the cast and throws.
     */
    override fun invoke(result: Any?) {
        when (type) {
            // Updated city name
            0 -> locationView.setCityName(result as String)
            // Updated radius, delivered as the raw bits of a double
            else -> locationView.setRadius(java.lang.Double.longBitsToDouble(result as Long))
        }
    }
}
