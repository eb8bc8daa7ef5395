package app.map.item

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.browse.filter.FilterButton
import app.browse.filter.SearchFilterView
import com.app.tgtg.MainApplication
import experiments.ExperimentManager

/**
 * Base of the Browse filter-bar views; [kind] says which subclass this is and so what it gets
 * injected with (1: FilterButton, 2: SearchFilterView).
 */
abstract class BaseItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, val kind: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        val component = (context.applicationContext as MainApplication).component
        when (kind) {
            1 -> (this as FilterButton).experimentManager = ExperimentManager(component.checkoutConfigHolderProvider.get())
            2 -> (this as SearchFilterView).eventTrackingManager = component.eventTrackingManagerProvider.get()
        }
    }
}
