package com.app.tgtg.customview

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout2.DiscoverLocationCallback
import app.db.orders.AppSettings2
import app.util.ContextActivity
import com.app.tgtg.R
import navigation.WebPageDialog

/**
 * Discover/Browse header: location name and search radius; a tap opens the location picker.
 */
class DiscoverLocationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val cityName = TextView(context)
    private val radius = TextView(context)
    private var onChangeLocation: (() -> Unit)? = null

    /** The card around the location line in layouts that have one; this plain line has none. */
    val locationBinding: LocationCard? = null

    class LocationCard(val container: android.view.View)

    /** Hands a newly saved city name or position (0) or radius (1, as the raw bits of the double) to [DiscoverLocationCallback]. */
    private val savedLocationListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "selectedLocationName", "selectedPosition" -> DiscoverLocationCallback(this, 0).invoke(AppSettings2.selectedLocationName())
            "selectedRadius" -> DiscoverLocationCallback(this, 1).invoke(java.lang.Double.doubleToRawLongBits(AppSettings2.selectedRadius()))
        }
    }

    init {
        orientation = HORIZONTAL
        addView(cityName)
        addView(radius)
        setOnClickListener { WebPageDialog.show(ContextActivity.find(context)) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppSettings2.settings.registerOnSharedPreferenceChangeListener(savedLocationListener)
    }

    override fun onDetachedFromWindow() {
        AppSettings2.settings.unregisterOnSharedPreferenceChangeListener(savedLocationListener)
        super.onDetachedFromWindow()
    }

    fun refresh() {
        cityName.text = AppSettings2.selectedLocationName()
        radius.text = context.getString(R.string.discover_location_radius_km, AppSettings2.selectedRadius())
    }

    fun updateLocation() = refresh()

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
