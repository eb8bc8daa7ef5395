/*
 * Shows the location picker's search results as plain one-line rows. The list is copied into a new
 * ArrayList, so changes made through the adapter leave the caller's list untouched.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.storeview.LocationPickerView
import com.app.tgtg.model.remote.mapService.response.LocationResult

/** The location picker's search results, one row per place name. */
class LocationAdapter(val view: LocationPickerView, context: Context, locations: List<LocationResult>) :
    ArrayAdapter<LocationResult>(context, android.R.layout.simple_list_item_1, ArrayList(locations)) {
    /**
     * The superclass inflates or reuses the row and fills it from toString(). The text is then
     * replaced with the display name, or left empty when that name is null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)?.displayName }
}
