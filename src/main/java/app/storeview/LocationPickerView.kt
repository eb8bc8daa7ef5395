package app.storeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.binding.LocationPickerBinding
import app.util.ContextActivity
import com.app.tgtg.model.remote.mapService.response.LocationResult
import map.CameraUpdateWrapper

/** The location picker: a search box over the map, a back button, and a button to confirm the map's position. */
class LocationPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding: LocationPickerBinding = LocationPickerBinding.inflate(LayoutInflater.from(context), this)

    /** Set once the search box's text watchers are added, so they are added only once. */
    var listenersAdded = false

    /** Where the map is centred; null until setupMap runs. */
    var camera: CameraUpdateWrapper? = null
        private set

    /** Told each query typed in the search box. */
    var onSearch: ((String) -> Unit)? = null

    /** Told the map's position when the user confirms it. */
    var onConfirm: ((CameraUpdateWrapper) -> Unit)? = null

    // True while the search box shows a picked result, whose text is not a new query.
    private var showingPick = false

    /** Centres the map on cam; from then on the position can be confirmed. */
    fun setupMap(cam: CameraUpdateWrapper) {
        camera = cam
        binding.search.confirmButton.isEnabled = true
    }

    fun search(query: String) {
        if (!showingPick) onSearch?.invoke(query)
    }

    /** Empties the search box and hides the results. */
    fun clearSearch() {
        binding.search.searchInput.text.clear()
        showList(false)
    }

    /** Moves the map to a picked search result and shows its name in the search box. */
    fun pickResult(result: LocationResult) {
        setupMap(CameraUpdateWrapper(result.location.latitude, result.location.longitude, camera?.zoom ?: CameraUpdateWrapper.DEFAULT_ZOOM))
        showingPick = true
        binding.search.searchInput.setText(result.displayName.orEmpty())
        showingPick = false
        binding.search.searchInput.clearFocus()
        showList(false)
    }

    fun showList(show: Boolean) {
        binding.search.resultList.visibility = if (show) VISIBLE else GONE
    }

    fun confirm() {
        camera?.let { onConfirm?.invoke(it) }
    }

    /** Leaves the picker as the system back key would. */
    fun goBack() {
        (ContextActivity.find(context) as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}
