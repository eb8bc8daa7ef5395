/*
 * Shows a bottom sheet of browse filters (collection days, a collection time range slider, food
 * types, diet categories and a hide-sold-out checkbox) and writes the user's choices into the
 * preferences held by the activity-scoped FiltersViewModel. onCreateView inflates the layout,
 * checks that every required child view exists and builds the binding. onViewCreated then seeds
 * each control from filterState.preferences, registers LiveData observers and click listeners, and
 * reads the analytics source from the arguments. Each toggle method flips one value's membership
 * in a preference collection, republishes the same preferences object through the matching
 * LiveData, and calls refreshResultsButton. When the "Enabled_Count" experiment variant matches,
 * that call asks BrowseViewModel for a fresh result count, which is observed back into the
 * show-results label.
 */
package app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import app.binding.FiltersBottomSheetBinding
import app.checkout.BaseBottomSheetFragment
import app.checkout.DialogShowListener
import app.dialog.CheckoutDialog
import app.preferences.CollectionDay
import app.preferences.CollectionTimeRange
import categories.DietCategory
import categories.FilterCategory
import filters.FilterPreferences
import app.util.CommonUtils
import app.db.orders.AppSettings2
import repository.FavoritesRepository
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.util.FlowLayout
import com.google.android.material.slider.RangeSlider

/**
 * Has a no-argument constructor because the framework re-creates fragments reflectively;
 * per-instance input such as the source screen comes only through arguments.
 */
class FiltersBottomSheetFragment() : BaseBottomSheetFragment(2) {

	/**
	 * Scoped to the host activity rather than this fragment, so the edited preferences outlive the
	 * sheet and are seen by the activity's other screens.
	 */
	val filtersViewModel by activityViewModels<FiltersViewModel>()

	/**
	 * Supplies the experiment manager that gates result counting, plus the resultsCount LiveData
	 * and the call that recomputes it.
	 */
	private val browseViewModel by activityViewModels<BrowseViewModel>()

	/**
	 * Null until onCreateView assigns it; every later access uses !!, so any method touching the
	 * views must run only after onCreateView has returned.
	 */
	var binding: FiltersBottomSheetBinding? = null

	/**
	 * Filled from the "source" argument in onViewCreated; it is sent as the SCREEN analytics
	 * parameter and decides which search radius is counted in refreshResultsButton.
	 */
	private var sourceScreen: String? = null

	private var hasSetSource: Boolean = false

	/**
	 * Replaces the default dialog with a CheckoutDialog using this fragment's theme, and attaches
	 * a DialogShowListener built from this fragment so it runs once the dialog is shown.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val fullScreenDialog = CheckoutDialog(requireContext() , theme)
		fullScreenDialog.setOnShowListener(
			DialogShowListener(this , 2 ))
		return fullScreenDialog
	}

	override fun onCreateView(
		inflater: LayoutInflater ,
		container: ViewGroup? ,
		savedInstanceState: Bundle? ,
	): View? {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		val view =  inflater.inflate(
			R.layout.filters_bottom_sheet_fragment , container , false )
		// Each lookup below searches the inflated tree with ViewBindings.findChildViewById. A
		// missing id throws a NullPointerException naming the resource, so a layout lacking any of
		// these views fails at creation rather than later. Lookups whose result is discarded only
		// check that the view is present. The binding keeps fourteen child views.
		var id : Int
		id = R.id.bottomNavLayout
		ViewBindings.findChildViewById<ConstraintLayout>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.clearFilters
		val clearFilters = ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.collectionDayContent
		ViewBindings.findChildViewById<LinearLayout>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.collectionDayOptionToday
		val collectionDayOptionToday =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.collectionDayOptionTomorrow
		val collectionDayOptionTomorrow =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.collectionDayTitle
		ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.collectionTimeContent
		ViewBindings.findChildViewById<LinearLayout>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.collectionTimeDescription
		val collectionTimeDescription = ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.collectionTimePicker
		val collectionTimePicker = ViewBindings.findChildViewById<RangeSlider>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.collectionTimeTitle
		ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.dietPreferencesContent
		ViewBindings.findChildViewById<LinearLayout>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.dietaryPrefsOptionVegan
		val dietaryPrefsOptionVegan =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.dietaryPrefsOptionVegetarian
		val dietaryPrefsOptionVegetarian =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.dietaryPrefsTitle
		ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.filtersBottomSheet
		ViewBindings.findChildViewById<ConstraintLayout>(
			view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.foodTypeOptionBread
		val foodTypeOptionBread =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.foodTypeOptionGroceries
		val foodTypeOptionGroceries =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.foodTypeOptionMeals
		val foodTypeOptionMeals =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.foodTypeOptionOther
		val foodTypeOptionOther =
			ViewBindings.findChildViewById<FilterSelectorButtonView>(view , id ) ?: throw NullPointerException(
				"Missing required view with ID: ".plus(
					view.resources.getResourceName(
						id ) ) )
		id = R.id.foodTypesContent
		ViewBindings.findChildViewById<FlowLayout>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.foodTypesTitle
		ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.hideSoldOutCheckbox
		val hideSoldOutCheckbox = ViewBindings.findChildViewById<AppCompatCheckBox>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.hideSoldOutTitle
		ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.pageClose
		val pageClose = ViewBindings.findChildViewById<ImageView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.pageTitle
		ViewBindings.findChildViewById<TextView>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.showFilterResults
		val showFilterResults = ViewBindings.findChildViewById<Button>(
			view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.soldOutBottomStroke
		ViewBindings.findChildViewById<View>(view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		id = R.id.soldOutTopStroke
		ViewBindings.findChildViewById<View>(view , id ) ?: throw NullPointerException(
			"Missing required view with ID: ".plus(
				view.resources.getResourceName(
					id ) ) )
		// Assumes the layout's root is a CoordinatorLayout; any other root type makes this cast
		// throw ClassCastException.
		val coordinatorLayout = view as CoordinatorLayout
		// Arguments are positional and must follow the binding constructor's order exactly.
		// Swapping two views of the same type would compile but wire the wrong controls.
		this.binding =
			FiltersBottomSheetBinding(
				coordinatorLayout ,
				clearFilters ,
				collectionDayOptionToday ,
				collectionDayOptionTomorrow ,
				collectionTimeDescription ,
				collectionTimePicker ,
				dietaryPrefsOptionVegan ,
				dietaryPrefsOptionVegetarian ,
				foodTypeOptionBread ,
				foodTypeOptionGroceries ,
				foodTypeOptionMeals ,
				foodTypeOptionOther ,
				hideSoldOutCheckbox ,
				pageClose ,
				showFilterResults )

		return coordinatorLayout
	}


	override fun onResume() {
		super.onResume()
		// Fires on every resume, not just the first. onViewCreated has already read sourceScreen
		// by then; when no "source" argument was given, the parameter is sent as an empty string.
		filtersViewModel.analyticsRepo.trackEvent(
			AnalyticsEvent.SCREEN_FILTER , mapOf( AnalyticsParam.SCREEN to ( sourceScreen
				?: "" ) ) )

	}

	override fun onViewCreated(view : View , savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The observers are tied to the fragment's view lifecycle, so they are removed when the
		// view is destroyed.
		filtersViewModel.collectionTimes.value.observe(
			viewLifecycleOwner , ObserverWrapper(0 , CharityComponent(this, 0 ))
		)

		// The five preference observers differ only in the index handed to CharityComponent (0 to
		// 4), and index 5 is reserved for the result count below. Each is tied to
		// viewLifecycleOwner, like the first.
		filtersViewModel.collectionDays.value.observe(
			viewLifecycleOwner ,
			ObserverWrapper(0 , CharityComponent(this, 1 )) )

		filtersViewModel.hideSoldOut.value.observe(viewLifecycleOwner , ObserverWrapper(
				 0 , CharityComponent(this, 2 ))
		)

		filtersViewModel.foodTypes.value.observe(viewLifecycleOwner ,
			ObserverWrapper(
				  0 , CharityComponent(this, 3 )) )

		filtersViewModel.dietPreferences.value.observe(
			viewLifecycleOwner ,
			ObserverWrapper(
				  0 , CharityComponent(this, 4 ) )
		)


		// Starts with the plain label. An empty count selects the text without a number, so the
		// button reads correctly before any count arrives or when counting is disabled.
		updateShowResultsLabel( "" )

		// result counts are only observed when the filters experiment enables them
		val variant = browseViewModel.experimentManager.getVariant(1)
		// This is the same variant check that refreshResultsButton makes. When it fails, no count
		// is ever requested or observed, and the label stays plain.
		if (variant != null && CommonUtils.matchesVariant(variant , "Enabled_Count")) {
			browseViewModel.resultsCount.observe(viewLifecycleOwner ,
				ObserverWrapper(
					  0 , CharityComponent(this, 5 )) )
		}


		// FilterClickListener is shared by all eleven click targets and told apart by index: 0
		// close, 1 show results, 2 clear, 3 and 4 days, 5 to 8 food types, 9 and 10 diets.
		binding!!.pageClose.setOnClickListener(
			FilterClickListener(this , 0 ) )

		binding!!.showFilterResults.text = getString(
			R.string.Filters_show_results_button )

		binding!!.showFilterResults.setOnClickListener(FilterClickListener(this , 1 ))

		binding!!.clearFilters.setOnClickListener(FilterClickListener(this , 2 ))

		// The checkbox is seeded before its listener is attached, so this initial assignment does
		// not write back to preferences or trigger a count refresh.
		binding!!.hideSoldOutCheckbox.isChecked =
			filtersViewModel.filterState.preferences.hideSoldOut


		// Stores the flag, then re-posts the whole preferences object to hideSoldOut so its
		// observer fires even though the instance has not changed.
		binding!!.hideSoldOutCheckbox.setOnCheckedChangeListener(
			{ _, isChecked -> filtersViewModel.filterState.preferences.hideSoldOut = isChecked; filtersViewModel.hideSoldOut.value.value = filtersViewModel.filterState.preferences; refreshResultsButton() }
		)

		// Only reflects the current days on the buttons; the click listeners registered next
		// perform the changes.
		updateCollectionDayOptions(filtersViewModel.filterState.preferences)


		binding!!.collectionDayOptionToday.setOnClickListener(
			FilterClickListener(this , 3 ) )

		binding!!.collectionDayOptionTomorrow.setOnClickListener(
			FilterClickListener(this , 4 ) )


		// The saved range drives both the slider position and the description text, so the two
		// agree when the sheet opens.
		val collectionTime : CollectionTimeRange = filtersViewModel.filterState.preferences.collectionTimes


		val sliderValues = collectionTime.values


		val newText = formatCollectionTime( collectionTime )

		binding!!.collectionTimeDescription.text = newText


		// Values are set before either listener is added, so restoring the saved range does not
		// count as a user change.
		binding!!.collectionTimePicker.setValues( sliderValues )

		// ActivityCallback receives value changes and ImpactObserverFunction receives touch start
		// and stop; the latter also gets the binding.
		binding!!.collectionTimePicker.addOnChangeListener(
			ActivityCallback(0 , this ) )

		binding!!.collectionTimePicker.addOnSliderTouchListener(
			ImpactObserverFunction(binding !!, this ) )

		// Seeds the four food-type buttons from the same preferences instance that toggleFoodType
		// later mutates.
		updateFoodTypeOptions(filtersViewModel.filterState.preferences)


		binding!!.foodTypeOptionMeals.setOnClickListener(
			FilterClickListener(this , 5 ) )
		binding!!.foodTypeOptionBread.setOnClickListener(
			FilterClickListener(this , 6 ) )
		binding!!.foodTypeOptionGroceries.setOnClickListener(
			FilterClickListener(this , 7 ) )
		binding!!.foodTypeOptionOther.setOnClickListener(
			FilterClickListener(this , 8 ) )

		updateDietaryOptions(filtersViewModel.filterState.preferences)


		binding!!.dietaryPrefsOptionVegetarian.setOnClickListener(
			FilterClickListener(this , 9 ) )

		binding!!.dietaryPrefsOptionVegan.setOnClickListener(
			FilterClickListener(this , 10 ) )


		// reset search query and sort option to their defaults
		filtersViewModel.filterState.preferences.searchQuery = filtersViewModel.filterState.defaults.searchQuery
		filtersViewModel.filterState.preferences.sortOption = filtersViewModel.filterState.defaults.sortOption

		// this needed for analytics
		val arguments = this.arguments
		if (arguments != null) {
			// Bundle.getString returns null when the key is absent, which leaves sourceScreen null
			// and makes refreshResultsButton use the selected radius.
			sourceScreen = arguments.getString("source")
		}

	}

	/**
	 * Works as a set toggle. For example, days {TODAY} plus TOMORROW gives {TODAY, TOMORROW}, and
	 * toggling TODAY then gives {TOMORROW}. The shared preferences are mutated in place before
	 * being re-posted. Assigning a LiveData value must happen on the main thread.
	 */
	fun toggleCollectionDay(day : CollectionDay) {
		val preferences = filtersViewModel.filterState.preferences

		if (preferences.collectionDays.contains(day)) {
			preferences.collectionDays.remove(day)
		}

		else {
			preferences.collectionDays.add(day)
		}
		filtersViewModel.collectionDays.value.value = preferences
		refreshResultsButton()
	}

		/**
		 * Reads preferences without changing them; each button is selected exactly when its day is
		 * in collectionDays.
		 */
		fun updateCollectionDayOptions(preferences: FilterPreferences) {
			binding!!.collectionDayOptionToday.setOptionSelected(
				preferences.collectionDays.contains(
				CollectionDay.TODAY))
			binding!!.collectionDayOptionTomorrow.setOptionSelected(
				preferences.collectionDays.contains(
				CollectionDay.TOMORROW))

		}

		/**
		 * Follows the same toggle, republish and refresh order as toggleCollectionDay, applied to
		 * dietCategories; it is published through dietPreferences.
		 */
		fun toggleDietaryPreference(preference : DietCategory) {
			val preferences = filtersViewModel.filterState.preferences


			if (preferences.dietCategories.contains(
					preference)) {

				preferences.dietCategories.remove(preference)
			}
			else {
				preferences.dietCategories.add(
					preference)
			}
			filtersViewModel.dietPreferences.value.value = preferences

			refreshResultsButton()
		}

	/**
	 * Vegetarian and vegan are checked independently, so both can show as selected at once.
	 */
	fun updateDietaryOptions(preferences: FilterPreferences) {

		binding!!.dietaryPrefsOptionVegetarian.setOptionSelected(preferences
			.dietCategories.contains(
			DietCategory.VEGETARIAN))

		binding!!.dietaryPrefsOptionVegan.setOptionSelected(preferences
			.dietCategories.contains(
			DietCategory.VEGAN))
	}

	/**
	 * Toggles one category in filterCategories and publishes the change through foodTypes.
	 * Refreshing last means the count is requested with the already-updated preferences.
	 */
	fun toggleFoodType(foodType : FilterCategory) {
		val preferences = filtersViewModel.filterState.preferences
		if (preferences.filterCategories.contains(
				foodType)) {

			preferences.filterCategories.remove(foodType)

		}
		else {
			preferences.filterCategories.add(
				foodType)
		}
		filtersViewModel.foodTypes.value.value = preferences

		refreshResultsButton()
	}


	/**
	 * The bread button maps to BAKED_GOODS; the other three map to the category matching their
	 * name.
	 */
	fun updateFoodTypeOptions(preferences: FilterPreferences) {

		binding!!.foodTypeOptionMeals.setOptionSelected(preferences.filterCategories
			.contains(FilterCategory.MEAL))
		binding!!.foodTypeOptionBread.setOptionSelected(preferences.filterCategories
			.contains(FilterCategory.BAKED_GOODS))
		binding!!.foodTypeOptionGroceries.setOptionSelected(preferences.filterCategories
			.contains(FilterCategory.GROCERIES))
		binding!!.foodTypeOptionOther.setOptionSelected(preferences.filterCategories
			.contains(FilterCategory.OTHER))
	}

	/**
	 * For a bounded range, the range's toString() is inserted into the "between" template.
	 * Otherwise the fixed all-day string is returned, and the range's values are not shown.
	 */
	fun formatCollectionTime(collectionTime : CollectionTimeRange): String {
		return if (collectionTime.isBetween()) {

			val format = getString(
				R.string.filters_collection_time_between_option)
			String.format(
				format , collectionTime.toString())
		}
		else {
			getString(
				R.string.filters_collection_time_all_day_option)
		}
	}

	/**
	 * An empty count selects the plain label. Any other string is inserted into the count template
	 * unchanged, so callers pass the number already formatted.
	 */
	fun updateShowResultsLabel(count: String) {
		binding!!.showFilterResults.text =
			if (count.isEmpty()) {
				getString(
					R.string.Filters_show_results_button)
			}
			else {
				String.format(
					getString(
						R.string.Filters_show_results_count_button) , count)
			}
	}

	/**
	 * requireContext throws IllegalStateException if the fragment is detached. With no network,
	 * only a toast is shown (and only while an activity is attached), and the existing count label
	 * is left as it was.
	 */
	fun refreshResultsButton() {
		val browseViewModel = browseViewModel

		val context = requireContext()
		if (!CommonUtils.isNetworkAvailable( context) ) {

			if (activity != null) {
				Toast.makeText(activity , R.string.generic_error_unable_to_connect_to_internet_please_try_again_later ,
					 Toast.LENGTH_SHORT ).show()
			}

		}
		else {
			// Without the matching variant nothing is requested, so toggles offline or outside the
			// experiment leave the label untouched.
			val variant = browseViewModel.experimentManager.getVariant(1)
			if (variant != null && CommonUtils.matchesVariant(variant , "Enabled_Count")) {
				// Counted as Apply will list: Discover's search within its fixed distance, Browse within the picked radius.
				browseViewModel.updateResultsCount(if (sourceScreen == "Screen_Discover") FavoritesRepository.SEARCH_RADIUS_KM else AppSettings2.selectedRadius())
			}
		}
	}

	companion object {
		const val DEFAULT_STYLE = 0
	}
}
