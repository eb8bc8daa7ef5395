/*
 * Binds referral coupons into voucher cards for a RecyclerView, with coupons, referrerName and
 * itemWidth set by the owner before binding. Each bind picks a claimed or active look from the
 * coupon state, fills both code fields, and hands share taps to a DispatchingClickListener
 * carrying this adapter, CALLER_COUPON_SHARE and the coupon. The card is then resized to itemWidth
 * while keeping the height-to-width ratio it had when laid out, either at once or after its next
 * layout.
 */
package app.userreferral

import drawables.DrawableLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DispatchingClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import app.binding.VoucherItemBinding
import styling.CheckoutConfig

class VoucherAdapter(val itemClickCallback: ItemClickCallback) : RecyclerView.Adapter<VoucherViewHolder>() {

    /**
     * Inserted into the share-by string through format; empty until the owner sets it.
     */
    var referrerName: String = ""

    var coupons: List<UserReferralCoupon> = ArrayList()

    /**
     * Target card width in pixels; while it is 0, every resized card gets width and height 0.
     */
    var itemWidth: Float = 0.0f

    override fun getItemCount(): Int = coupons.size

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val coupon = coupons[position]
        with(holder.binding) {
            // Set up colors and views
            if (coupon.state == CouponCodeState.CLAIMED || coupon.state == CouponCodeState.USED || coupon.state == CouponCodeState.GENERATED_REAL_PURCHASE) {
                voucherItem.background = DrawableLoader.getDrawable(voucherItem.context, R.drawable.bg_user_referral_claimed_voucher_item)
                CheckoutConfig.setTextAppearance(titleText, R.style.Heading3_Gray)
                shareButton.visibility = View.GONE
                claimedBadge.visibility = View.VISIBLE
                claimedLabel.visibility = View.VISIBLE
                claimedCode.visibility = View.VISIBLE
                shareText.visibility = View.GONE
                activeCode.visibility = View.GONE
            } else {
                voucherItem.background = DrawableLoader.getDrawable(voucherItem.context, R.drawable.bg_user_referral_active_voucher_item)
                CheckoutConfig.setTextAppearance(titleText, R.style.Heading3_Green)
                shareButton.visibility = View.VISIBLE
                claimedBadge.visibility = View.GONE
                claimedLabel.visibility = View.GONE
                claimedCode.visibility = View.GONE
                shareText.visibility = View.VISIBLE
                activeCode.visibility = View.VISIBLE
            }

            // Both code views are filled, and only the one the state made visible shows.
            activeCode.text = coupon.couponCode
            claimedCode.text = coupon.couponCode

            shareText.text = voucherItem.context.getString(R.string.user_referral_invite_friend_voucher_share_by).format(referrerName)

            // Add click listener to "shareButton"
            shareButton.setOnClickListener(DispatchingClickListener(this@VoucherAdapter, CALLER_COUPON_SHARE, coupon))

            // A view already laid out with no pending layout has real bounds, so the ratio is read
            // now; a 300x150 card with itemWidth 240 gets ratio 0.5 and becomes 240x120.
            if (voucherItem.isLaidOut && !voucherItem.isLayoutRequested) {
                val ratio: Float = voucherItem.height.toFloat() / voucherItem.width
                voucherItem.layoutParams.width = itemWidth.toInt()
                voucherItem.layoutParams.height = (ratio * itemWidth).toInt()
            } else {
                // The size is not known yet, so the same resize waits for the view's next layout.
                voucherItem.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed on its first call, so each listener resizes the card once and
                        // listeners do not pile up on a reused holder.
                        v.removeOnLayoutChangeListener(this)
                        val width = right - left
                        val height = bottom - top
                        val ratio: Float = height.toFloat() / width
                        voucherItem.layoutParams.width = itemWidth.toInt()
                        voucherItem.layoutParams.height = (ratio * itemWidth).toInt()
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return VoucherViewHolder(VoucherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    companion object {
        const val CALLER_COUPON_SHARE = 9
    }
}
