/*
 * Builds one page per step of an order's "what's next" pager, each made from a title and a text
 * string resource in a shared page layout. The owner's manufacturer flag chooses the step list on
 * every access, so the page count and content follow it. Pages are added to and removed from the
 * container directly, and each page view is also the key the pager hands back.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.orderview.WhatsNextView
import com.app.tgtg.R

/**
 * The pages of an order's "what's next" pager, one step each: collecting at the store, or a parcel's
 * delivery when [owner] shows a manufacturer order. [kind] 1 is the order screen's pager.
 */
internal class OrderPagerAdapter(private val owner: WhatsNextView, private val kind: Int) : PagerAdapter() {

    /**
     * This is read each time rather than stored. If the flag changes, the pager only asks again
     * after notifyDataSetChanged.
     */
    private val steps: List<Pair<Int, Int>>
        get() = if (owner.isManufacturerOrder) PARCEL_STEPS else STORE_STEPS

    override fun getCount() = steps.size

    /**
     * Destructures each step, for example the first store step gives its title resource and its
     * text resource.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.order_whats_next_page, container, false)
        val (title, text) = steps[position]
        page.findViewById<TextView>(R.id.whatsNextStepTitle).setText(title)
        page.findViewById<TextView>(R.id.whatsNextStepText).setText(text)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)

    /**
     * Identity works because instantiateItem returns the inflated view itself as the page key.
     */
    override fun isViewFromObject(view: View, page: Any) = view === page

    private companion object {
        /**
         * Both lists have three steps, so the pager shows three pages either way.
         */
        val STORE_STEPS = listOf(
            R.string.order_whats_next_store_1_title to R.string.order_whats_next_store_1_text,
            R.string.order_whats_next_store_2_title to R.string.order_whats_next_store_2_text,
            R.string.order_whats_next_store_3_title to R.string.order_whats_next_store_3_text,
        )
        val PARCEL_STEPS = listOf(
            R.string.order_whats_next_parcel_1_title to R.string.order_whats_next_parcel_1_text,
            R.string.order_whats_next_parcel_2_title to R.string.order_whats_next_parcel_2_text,
            R.string.order_whats_next_parcel_3_title to R.string.order_whats_next_parcel_3_text,
        )
    }
}
