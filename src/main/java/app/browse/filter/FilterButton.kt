/*
 * Item view that inflates the browse filter button layout into itself. Its ExperimentManager is
 * supplied by injection, not set in this class.
 */
package app.browse.filter

import android.content.Context
import android.view.View
import app.map.item.BaseItemView
import com.app.tgtg.R
import experiments.ExperimentManager
import javax.inject.Inject

class FilterButton(context: Context) : BaseItemView(context, null, 0, 1) {

    init {
        View.inflate(context, R.layout.browse_filter_button, this)
    }

    @Inject
    lateinit var experimentManager: ExperimentManager
}
