/*
 * Builds the dynamic-pricing card. The constructor inflates the layout, finds three required
 * children by id, wraps them in a DynamicPricingCardBinding and sizes the card as a full-width
 * RecyclerView row. If any of the three views is missing, it throws a NullPointerException that
 * names the id. setDiscoverRow fills the card from a DynamicPricingRow's bucket. The tag shows the
 * title over a green background, with the animation in place of the icon, and the body shows the
 * description. The close icon gets a listener built around this card.
 */
package app.discover.views

import drawables.DrawableLoader
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.binding.DynamicPricingCardBinding
import app.binding.DynamicPricingTagBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPricingRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.google.android.material.card.MaterialCardView
import colors.ContextColors
import androidx.viewbinding.ViewBindings.findChildViewById
import tracking.EventTrackingManager

class DynamicPricingCardView(context: Context) : BaseDiscoverCardWithTypeView(context, 1) {
    var binding: DynamicPricingCardBinding
    internal lateinit var discoverRow: DiscoverRow
    private lateinit var bucket: DiscoverBucket
    var notifyCardDismissed: ((DiscoverRow) -> Unit)? = null
    lateinit var eventTrackingManager: EventTrackingManager

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // view's child.
        val view = layoutInflater.inflate(R.layout.discover_dynamic_pricing_card, this, false)
        addView(view)
        // bind the card's child views; a missing one is an error
        val tagView = findChildViewById(view, R.id.dpTagView) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dpTagView))
            )
        // The tag view is bound as a nested DynamicPricingTagBinding; setDiscoverRow casts its
        // members to concrete view types.
        val dpTagView = DynamicPricingTagBinding.bind(tagView)
        val ivClose = findChildViewById(view, R.id.ivClose) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivClose))
            )
        val tvDynamicPricing = findChildViewById(view, R.id.tvDynamicPricing) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvDynamicPricing))
            )
        // Throws ClassCastException if the layout root is not a MaterialCardView.
        view as MaterialCardView
        binding = DynamicPricingCardBinding(dpTagView, ivClose, tvDynamicPricing)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Non-matching rows return early, so discoverRow and bucket keep the values from the last
        // DynamicPricingRow.
        if (discoverRow !is DynamicPricingRow) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        (binding.dpTagView.container as ConstraintLayout).visibility = View.VISIBLE
        (binding.dpTagView.label as AppCompatTextView).text = bucket.title
        binding.tvDynamicPricing.text = bucket.description
        (binding.dpTagView.icon as AppCompatImageView).visibility = View.GONE
        (binding.dpTagView.animation as LottieAnimationView).visibility = View.VISIBLE

        (binding.dpTagView.container as ConstraintLayout).background =
            DrawableLoader.getDrawable(context, R.drawable.item_view_status_green_40)
        (binding.dpTagView.label as AppCompatTextView).setTextColor(ContextColors.getColor(context, R.color.yellow_20))
        // Visibility and colours are set on every bind, so a reused card always shows the
        // animation. The close listener is rebuilt each time with this card as its owner.
        binding.ivClose.setOnClickListener(DynamicPricingCloseListener(12, this))
    }

    companion object {
        const val TYPE_DYNAMIC_PRICING = 0
    }
}
