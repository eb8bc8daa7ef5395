package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.db.orders.AppSettings2
import com.app.tgtg.R

/** Header line of Discover and Browse: the chosen location's name and the search radius. */
class DiscoverLocationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val cityName = TextView(context)
    private val radius = TextView(context)
    private var onChangeLocation: (() -> Unit)? = null

    /** The card around the location line in layouts that have one; this plain line has none. */
    val locationBinding: LocationCard? = null

    class LocationCard(val container: android.view.View)

    init {
        orientation = HORIZONTAL
        addView(cityName)
        addView(radius)
    }

    /** Shows the location and radius stored in the settings. */
    fun refresh() {
        cityName.text = AppSettings2.selectedLocationName()
        radius.text = context.getString(R.string.discover_location_radius_km, AppSettings2.selectedRadius())
    }

    fun updateLocation() = refresh()

    /** [listener] runs when the shown location changes. */
    fun setOnChangeLocation(listener: () -> Unit) {
        onChangeLocation = listener
    }

    fun setCityName(name: String) {
        cityName.text = name
        onChangeLocation?.invoke()
    }

    fun setRadius(km: Double) {
        radius.text = context.getString(R.string.discover_location_radius_km, km)
        onChangeLocation?.invoke()
    }
}
