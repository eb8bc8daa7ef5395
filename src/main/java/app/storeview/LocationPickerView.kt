package app.storeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.adapter.ItemChangedCallback as LocationSettingsDialog
import app.binding.LoyaltyCardBannerBinding
import app.binding.OptInTemplateBinding
import app.callbacks.ClearSearchTouchListener
import app.callbacks.ItemChangedCallback
import app.callbacks.LocationPickerAction
import app.callbacks.LocationSettingsClickListener
import app.callbacks.MarkerUpdateAction
import app.callbacks.RangeSliderListener
import app.util.ContextActivity
import camera.CameraPosition
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.slider.Slider
import map.CameraUpdateWrapper
import map.MapAdapterImpl

/**
 * The location picker: a search box and radius slider over the map; confirming takes the map's centre.
 */
class LocationPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding: OptInTemplateBinding =
        bind(LayoutInflater.from(context).inflate(R.layout.location_picker_view, this, false).also { addView(it) })

    /** The sheet: search box, results, radius and buttons. */
    private val sheet get() = binding.device as LoyaltyCardBannerBinding
    private val slider get() = sheet.rootLayout as Slider

    /** Set by the showing fragment before the map is set up. */
    lateinit var viewFragment: ItemChangedCallback

    /** The map under the overlay; the place at its centre is the one confirmed. */
    val mapView: View get() = binding.cornerRadiusThreshold as View
    val mapAdapter = MapAdapterImpl(this)

    var adapter: adapter.LocationAdapter? = null
    val searchAdapter: adapter.LocationAdapter? get() = adapter

    var listenersAdded = false

    /** Markers are placed only while the map has bounds, i.e. once it is set up. */
    var boundsEnabled = false
        private set

    var camera: CameraUpdateWrapper? = null
        private set

    /** The name of the picked place, or "Your location"; null when the map was only moved. */
    var pickedName: String? = null
        private set

    var onSearch: ((String) -> Unit)? = null

    var onConfirm: ((CameraUpdateWrapper) -> Unit)? = null

    // True while the search box shows a picked result, whose text is not a new query.
    private var showingPick = false

    init {
        // The radius label and the circle follow the slider.
        val rangeListener = RangeSliderListener(this)
        slider.addOnChangeListener { slider, value, _ ->
            rangeListener.onValueChange(slider, value)
            MarkerUpdateAction(this, value.toDouble(), 0)()
        }
        rangeListener.onValueChange(slider, slider.value)
        MarkerUpdateAction(this, slider.value.toDouble(), 0)()
        sheet.psTen.setOnTouchListener(ClearSearchTouchListener(sheet, this))
    }

    /** In km. */
    var radius: Int
        get() = slider.value.toInt()
        set(km) { slider.value = km.toFloat() }

    /** Centres the map on cam; from then on the position can be confirmed and markers placed. */
    fun setupMap(cam: CameraUpdateWrapper) {
        camera = cam
        mapAdapter.moveCamera(CameraPosition(LatLngInfo(cam.latitude, cam.longitude)), cam.zoom)
        boundsEnabled = true
        sheet.psNine.isEnabled = true
        sheet.psFour.setOnClickListener { onMarkedLocationClicked() }
        LocationPickerAction(this, 4)()
    }

    /** Shows [name] as the picked place, in the box without searching it, and [radiusKm] on the slider: the choice made before, or "Your location". */
    fun showSelection(name: String, radiusKm: Int) {
        pickedName = name
        showingPick = true
        (sheet.psTen as EditText).setText(name)
        showingPick = false
        radius = radiusKm
    }

    fun search(query: String) {
        if (!showingPick) onSearch?.invoke(query)
    }

    fun clearSearch() {
        (sheet.psTen as EditText).text.clear()
        clearSearchResults()
    }

    fun clearSearchResults() {
        showList(false)
        showEmptyState(false)
    }

    fun pickResult(result: LocationResult) {
        // The circle hides while the map moves there.
        LocationPickerAction(this, 1)()
        setupMap(CameraUpdateWrapper(result.location.latitude, result.location.longitude, camera?.zoom ?: CameraUpdateWrapper.DEFAULT_ZOOM))
        pickedName = result.displayName
        showingPick = true
        (sheet.psTen as EditText).setText(result.displayName.orEmpty())
        showingPick = false
        sheet.psTen.clearFocus()
        showList(false)
        mapAdapter.refreshMarkers()
    }

    fun showList(show: Boolean) {
        sheet.psOne.visibility = if (show) VISIBLE else GONE
    }

    fun showEmptyState(show: Boolean) {
        (sheet.psSeven as View).visibility = if (show) VISIBLE else GONE
    }

    fun setHintForList(hint: Int) {
        (sheet.psSeven as TextView).setText(hint)
    }

    fun getBounds(): LatLngBounds {
        val cam = camera ?: CameraUpdateWrapper(0.0, 0.0)
        val half = 180.0 / Math.pow(2.0, cam.zoom.toDouble())
        return LatLngBounds(LatLng(cam.latitude - half, cam.longitude - half), LatLng(cam.latitude + half, cam.longitude + half))
    }

    fun getZoomLevel(): Float = camera?.zoom ?: CameraUpdateWrapper.DEFAULT_ZOOM

    fun setMarkerOnMap(locations: List<LatLngInfo>) {
        (binding.mediaControlLayout as RelativeLayout).removeAllViews()
        locations.forEach { location ->
            (binding.mediaControlLayout as RelativeLayout).addView(View(context).apply { tag = location })
        }
    }

    fun setMarkedLocationBtnClickable(clickable: Boolean) {
        sheet.psFour.isClickable = clickable
    }

    /** The device's own location, or the settings prompt when the app may not read it. */
    private fun onMarkedLocationClicked() {
        val location = viewFragment.currentLocation()
        if (location == null) {
            LocationSettingsDialog(context).also { dialog ->
                dialog.settingsButton.setOnClickListener(LocationSettingsClickListener(this, dialog))
                dialog.show()
            }
        } else {
            showSelection(LocationPickerViewModel.YOUR_LOCATION, radius)
            setupMap(CameraUpdateWrapper(location.latitude, location.longitude, getZoomLevel()))
        }
    }

    fun confirm() {
        camera?.let { onConfirm?.invoke(it) }
    }

    fun goBack() {
        (ContextActivity.find(context) as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun formatDistance(km: Int): String = "$km km"

        /** Binds location_picker_view, its sheet through the sheet's constructor. */
        private fun bind(root: View): OptInTemplateBinding {
            fun <T : View> v(id: Int) = root.findViewById<T>(id)
            val sheet = LoyaltyCardBannerBinding(
                v<LinearLayout>(R.id.searchRow), v<LinearLayout>(R.id.sheet), v<LinearLayout>(R.id.sheetHeader),
                v<ImageView>(R.id.clearButton), v<Button>(R.id.markedLocationButton), v<TextView>(R.id.sheetTitle),
                v<Slider>(R.id.radiusSlider), v<LinearLayout>(R.id.radiusRow), v<ImageView>(R.id.sheetIcon),
                v<ListView>(R.id.resultList), v<TextView>(R.id.emptyHint), v<ProgressBar>(R.id.searchProgress),
                v<EditText>(R.id.searchInput), v<TextView>(R.id.radiusTitle), v<TextView>(R.id.radiusLabel),
                v<Button>(R.id.confirmButton),
            )
            return OptInTemplateBinding(
                root as CoordinatorLayout, v<ImageButton>(R.id.backButton), v<LocationPickerOverlay>(R.id.radiusOverlay),
                sheet, v<FrameLayout>(R.id.mapView), v<ImageView>(R.id.pin), v<ConstraintLayout>(R.id.mapContainer),
                v<CoordinatorLayout>(R.id.sheetContainer), v<ImageView>(R.id.pinShadow), v<TextView>(R.id.mapHint),
                v<RelativeLayout>(R.id.markers),
            )
        }
    }
}
