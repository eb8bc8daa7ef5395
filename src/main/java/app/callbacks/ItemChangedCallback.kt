package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.storeview.LocationPickerView

/** The location picker's fragment: it shows the picker view and keeps the query typed in it. */
class ItemChangedCallback : Fragment() {
    lateinit var locationView: LocationPickerView

    /** The latest text typed in the search box. */
    var query: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        locationView = LocationPickerView(requireContext())
        locationView.onSearch = { query = it }
        return locationView
    }
}
