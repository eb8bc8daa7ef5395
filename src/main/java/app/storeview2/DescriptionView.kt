/*
 * Shows a store's description, milestone badges and a map with a marker at the store, inside a
 * recycler row. The constructor inflates and binds the layout, embeds a map view and requests the
 * map asynchronously. bind records the StoreInformation in store and fills the text and badges.
 * The map may become ready before or after bind, so each side calls updateMap once the other is
 * present: the map callback checks store, and bind checks whether mapAdapter is initialized.
 * Tapping the click area opens the store's car location link when one exists.
 */
package app.storeview2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.StoreBadgeView
import camera.CameraPosition
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import extensions.isNotNullOrEmpty
import extensions.setOnClick
import extensions.toBitmapDescriptor
import extensions.toLatLng
import googlemap.GoogleMapAdapter
import googlemap.MapViewAdapter
import map.MapAdapter
import mapcontrols.moveCamera
import milestones.MealsSavedMilestone
import milestones.MonthsOnPlatformMilestone
import navigation.GoogleMapsInitializer
import supermarket.SupermarketBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

class DescriptionView(context: Context, savedInstanceState: Bundle?) : StoreView(context) {
    val binding: SupermarketBinding
    /**
     * Assigned only in the getMapAsync callback. Reading it earlier throws, which is why bind
     * checks isInitialized first.
     */
    lateinit var mapAdapter: MapAdapter
    /**
     * Recomputed on each bind from the store's milestones; null means no badge of that kind.
     */
    var mealsSavedMilestone: MealsSavedMilestone? = null
    var monthsOnPlatformMilestone: MonthsOnPlatformMilestone? = null
    /**
     * Kept from the constructor argument. It is assigned after the map view has already been
     * created with the same bundle.
     */
    val savedInstanceState: Bundle?
    lateinit var mapViewAdapter: MapViewAdapter

    init {
        GoogleMapsInitializer()

        val view = LayoutInflater.from(context).inflate(R.layout.store_view_description, this, false)
        addView(view)
        // Looks up every child of the layout and fails on the first one that is missing
        binding = run bindViews@{
            // missingId always holds the id being looked up, so the exception below names the
            // first absent child.
            var missingId = R.id.badgeLayout
            val badgeLayout = findChildViewById<LinearLayout>(view, R.id.badgeLayout)
            if (badgeLayout != null) {
                missingId = R.id.badgeSeparator
                val badgeSeparator = findChildViewById<View>(view, R.id.badgeSeparator)
                if (badgeSeparator != null) {
                    missingId = R.id.description
                    val description = findChildViewById<TextView>(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.descriptionMapViewContainer
                        val descriptionMapViewContainer =
                            findChildViewById<FrameLayout>(view, R.id.descriptionMapViewContainer)
                        if (descriptionMapViewContainer != null) {
                            missingId = R.id.mealSavedLayout
                            val mealSavedLayout = findChildViewById<LinearLayout>(view, R.id.mealSavedLayout)
                            if (mealSavedLayout != null) {
                                missingId = R.id.monthOnPlatformLayout
                                val monthOnPlatformLayout =
                                    findChildViewById<LinearLayout>(view, R.id.monthOnPlatformLayout)
                                if (monthOnPlatformLayout != null) {
                                    missingId = R.id.onClickLayout
                                    val onClickLayout = findChildViewById<View>(view, R.id.onClickLayout)
                                    if (onClickLayout != null) {
                                        missingId = R.id.title
                                        val title = findChildViewById<TextView>(view, R.id.title)
                                        if (title != null) {
                                            return@bindViews SupermarketBinding(
                                                view as ConstraintLayout, badgeLayout, badgeSeparator, description,
                                                descriptionMapViewContainer, mealSavedLayout, monthOnPlatformLayout,
                                                onClickLayout, title, 9
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The map view is placed in the container from the layout and receives the saved bundle
        // through onCreate before the map is requested.
        mapViewAdapter = MapViewAdapter(context)
        (binding.descriptionMapViewContainer as FrameLayout).addView(mapViewAdapter.mapView)
        mapViewAdapter.onCreate(savedInstanceState)
        // Runs when the map is ready. If bind has already set store, the marker and camera are
        // drawn now; otherwise bind draws them later.
        mapViewAdapter.getMapAsync { adapter ->
            mapAdapter = adapter
            if (store != null) {
                updateMap()
            }
        }
        this.savedInstanceState = savedInstanceState
    }

    override fun bind(storeInformation: StoreInformation) {
        store = storeInformation
        val description = storeInformation.description
        if (description.isNullOrBlank()) {
            (binding.description as TextView).isGone = true
        } else {
            (binding.description as TextView).isVisible = true
            (binding.description as TextView).text = storeInformation.description
        }
        // The badge section is shown only when the milestone list is non-empty. Both milestone
        // fields are reset so that values from an earlier store do not survive this bind.
        if(storeInformation.milestones.isNotNullOrEmpty()) {
            (binding.badgeLayout as LinearLayout).isVisible = true
            mealsSavedMilestone = null
            monthsOnPlatformMilestone = null

            storeInformation.milestones?.forEach {
                // Types are matched case-insensitively by upper-casing with the default locale.
                // Unknown or null types are skipped, and a later entry of the same type overwrites
                // an earlier one.
                when(it.type?.uppercase(Locale.getDefault())) {
                    "MEALS_SAVED" -> {
                        var milestoneValue = 0
                        // A missing or non-numeric value counts as 0.
                        it.value.let { value ->
                            milestoneValue = value?.toIntOrNull() ?: 0
                        }
                        // Highest milestone first, so the first reached one is picked
                        mealsSavedMilestone = MealsSavedMilestone.values().sortedArrayDescending().firstOrNull { milestone ->
                            milestone.value <= milestoneValue
                        }
                    }
                    "MONTHS_ON_PLATFORM" -> {
                        var milestoneValue = 0
                        it.value.let { value ->
                            milestoneValue = value?.toIntOrNull() ?: 0
                        }
                        // Enum constants compare by declaration order, so the descending sort
                        // tries the last declared constant first and keeps the first whose value
                        // does not exceed the count. If none qualifies, the field stays null. For
                        // example, with constants of value 10, 50 and 100 declared in that order,
                        // a count of 75 picks 50 and a count of 5 picks none.
                        monthsOnPlatformMilestone = MonthsOnPlatformMilestone.values().sortedArrayDescending().firstOrNull { milestone ->
                            milestone.value <= milestoneValue
                        }
                    }
                }
            }

            // The separator between badges is shown only when both badges are present.
            if (monthsOnPlatformMilestone != null && mealsSavedMilestone != null) {
                (binding.badgeSeparator as View).isVisible = true
            } else {
                (binding.badgeSeparator as View).isVisible = false
            }
            // Each bind replaces the StoreBadgeView in the layout; existing children are removed
            // first.
            if (monthsOnPlatformMilestone != null) {
                (binding.monthOnPlatformLayout as LinearLayout).isVisible = true
                (binding.monthOnPlatformLayout as LinearLayout).removeAllViews()
                (binding.monthOnPlatformLayout as LinearLayout).addView(StoreBadgeView(this.context, monthsOnPlatformMilestone!!))
            } else {
                (binding.monthOnPlatformLayout as LinearLayout).isVisible = false
            }
            if (mealsSavedMilestone != null) {
                (binding.mealSavedLayout as LinearLayout).isVisible = true
                (binding.mealSavedLayout as LinearLayout).removeAllViews()
                (binding.mealSavedLayout as LinearLayout).addView(StoreBadgeView(this.context, mealsSavedMilestone!!))
            } else {
                (binding.mealSavedLayout as LinearLayout).isVisible = false
            }

        } else {
            (binding.badgeLayout as LinearLayout).isVisible = false
        }

        // Redraws the map for the new store only if the map callback has already run; otherwise
        // that callback draws it.
        if (this@DescriptionView::mapAdapter.isInitialized) {
            updateMap()
        }
        (binding.onClickLayout as View).setOnClick {
            // Nothing happens on a tap when the store has no car location link.
            if (storeInformation.storeLocation.carLocationLink != null) {
                launchAppOrLink(context, LaunchIntentType.OpenUrl(url = storeInformation.storeLocation.carLocationLink, source = LaunchIntentType.Source.GET_DIRECTIONS))
            }
        }
    }

    /**
     * Clears the map and adds one marker at the store's coordinates. It then centers the camera
     * there at zoom 16 and reapplies style, controls and gestures. Clearing first keeps repeated
     * binds from stacking markers. The marker is skipped if the drawable cannot be loaded or the
     * store has no coordinates, but the camera step still runs with those coordinates. mapAdapter
     * is cast to GoogleMapAdapter, so any other adapter type throws ClassCastException.
     */
    fun updateMap() {
        val markLatLng = store?.storeLocation?.latLngInfo

        (mapAdapter as GoogleMapAdapter).googleMap.clear()
        val markerIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.system_icon_map_marker)
        markerIcon?.let {
            markLatLng?.let {
                val marker = MarkerOptions()
                markerIcon.let {
                    marker.icon(it.toBitmapDescriptor())
                }
                marker.position(markLatLng.toLatLng())
                (mapAdapter as GoogleMapAdapter).googleMap.addMarker(marker)
            }
        }

        val initialLocation = CameraPosition(markLatLng)

        val mapAdapter = mapAdapter
        moveCamera(mapAdapter, initialLocation, 16.0f)

        val googleMapAdapter = mapAdapter as GoogleMapAdapter
        googleMapAdapter.configureStyle(context)
        googleMapAdapter.configureControls()
        googleMapAdapter.configureGestures()
    }
}
