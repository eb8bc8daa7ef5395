/*
 * RecyclerView base that, when the instance is a FilterListView, fills its tracking and experiment
 * fields from the application component at construction.
 */
package filteritems

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import experiments.ExperimentManager

/** The horizontal list that holds the Browse filter chips; injects the FilterListView built on it. */
open class BaseFilterListView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    RecyclerView(context, attrs, defStyle) {

    init {
        // The cast requires the application context to be a MainApplication; views of other types
        // skip injection.
        if (this is FilterListView) {
            val component = (context.applicationContext as MainApplication).component
            eventTrackingManager = component.eventTrackingManagerProvider.get()
            experimentManager = ExperimentManager(component.checkoutConfigHolderProvider.get())
        }
    }
}
