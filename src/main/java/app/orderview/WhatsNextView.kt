/*
 * Order row showing a paged section with a tab indicator. bind stores the order, marks
 * manufacturer orders, inflates the layout into itself and wires the pager to an OrderPagerAdapter
 * and the TabLayout.
 */
package app.orderview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.google.android.material.tabs.TabLayout

import adapters.OrderPagerAdapter
import app.activity.inject.InjectedActivity

internal class WhatsNextView(context: InjectedActivity) : OrderBaseView(context) {

    var isManufacturerOrder: Boolean = false

    override fun bind(order: Order) {
        this.order = order

        isManufacturerOrder = order.orderType == OrderType.MANUFACTURER

        // The layout is inflated here rather than at construction, so nothing shows until bind
        // runs. A rebind replaces the copy the last bind inflated.
        removeAllViews()
        // With a root given, inflate attaches the layout and returns that root, so view is this
        // row itself.
        val view: View = View.inflate(context, R.layout.order_whats_next, this)

        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val viewPager: HeightWrappingViewPager = view.findViewById(R.id.viewpagerContainer)
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = OrderPagerAdapter(this, 1)
        val indicator: TabLayout = view.findViewById(R.id.indicator)
        // With autoRefresh false, the tabs are not rebuilt when the adapter's data changes.
        indicator.setupWithViewPager(viewPager, false)
    }
}
