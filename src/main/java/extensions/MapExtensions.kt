/*
 * Map helpers that convert the app's coordinate type to a Google LatLng and draw a drawable into a
 * marker icon.
 */
package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

fun LatLngInfo.toLatLng(): LatLng = LatLng(latitude, longitude)

/** The drawable drawn at its own size, as a map marker icon. */
fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
    // Each side is coerced to at least 1 because createBitmap rejects zero sizes, and drawables
    // without an intrinsic size report -1.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    setBounds(0, 0, bitmap.width, bitmap.height)
    draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun Collection<*>?.isNotNullOrEmpty(): Boolean = ViewExtensions.isNotNullOrEmpty(this)
