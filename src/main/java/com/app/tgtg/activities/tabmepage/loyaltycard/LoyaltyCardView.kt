/*
 * Renders a loyalty card in one of three layouts, chosen by a styled attribute, and marks
 * collected stamps on it. The constructor reads the variant, inflates only the matching binding
 * and then wires its views in bindViews. Every later method switches on the same variant, so it
 * touches only that binding. Callers set onCloseButtonClicked and call fillStamps with a count,
 * which fills the first stamps in order and, for the normal layout, adds animations for a
 * nine-stamp or full card.
 */
package com.app.tgtg.activities.tabmepage.loyaltycard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import app.binding.LoyaltyCardBannerBinding
import app.binding.LoyaltyCardSmallBinding
import app.binding.LoyaltyCardViewBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardVariant.BANNER
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardVariant.NORMAL
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardVariant.SMALL
import com.app.tgtg.model.remote.payment.Price
import helpers.ViewAnimator
import app.di.StyleableAttributes
import app.rating.ImageLoader
import app.ui.callbacks.LottieAnimationListener
import com.airbnb.lottie.LottieCompositionFactory

class LoyaltyCardView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Read when a close icon is tapped, not when it is wired, so it can be assigned after
     * construction; a tap while it is null does nothing.
     */
    var onCloseButtonClicked: (() -> Unit)? = null

    private var variant = NORMAL

    var price: Price? = null
    /** The page explaining the loyalty card, linked from its info dialog. */
    var infoUrl: String? = null

    /**
     * Only the binding for the chosen variant is inflated, and reading either of the other two
     * throws UninitializedPropertyAccessException, which is why each method branches on variant
     * first.
     */
    private lateinit var bindingNormal: LoyaltyCardViewBinding
    private lateinit var bindingSmall: LoyaltyCardSmallBinding
    private lateinit var bindingBanner: LoyaltyCardBannerBinding

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.LoyaltyCard)

        try {
            // The attribute's integer is used directly as an index into the enum's declared
            // constants, defaulting to 0 when unset; a value outside that range throws here, and
            // the finally block still recycles the array.
            variant = a.getInt(0, 0).let {
                LoyaltyCardVariant.values()[it]
            }

            when (variant) {
                NORMAL -> bindingNormal = LoyaltyCardViewBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                )
                SMALL -> bindingSmall = LoyaltyCardSmallBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                )
                BANNER -> bindingBanner = LoyaltyCardBannerBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                )
            }

            bindViews()
        } finally {
            a.recycle()
        }
    }

    /**
     * Sets up the expiration text and the click listeners of the inflated variant.
     */
    private fun bindViews() {
        // The layouts wire different things: the normal one gets the expiration text and both
        // click listeners, the small one only the text, and the banner only its close listener.
        when (variant) {
            NORMAL -> {
                with(bindingNormal) {
                    // The resource string is used as a format pattern and filled with the value
                    // from ImageLoader.expirationDate().
                    expirationText.text = context.getString(R.string.me_menu_tab_title_loyalty_card_expiration).format(
                            ImageLoader.expirationDate())
                    (iconView as ImageView).setOnClickListener {
                        onCloseButtonClicked?.invoke()
                    }
                    buttonTwo.setOnClickListener(app.ui.click.DispatchingClickListener(this, 7, this@LoyaltyCardView))
                }
            }
            SMALL -> {
                with(bindingSmall) {
                    expirationText.text = context.getString(R.string.me_menu_tab_title_loyalty_card_expiration).format(
                            ImageLoader.expirationDate())
                }
            }
            BANNER -> {
                with(bindingBanner) {
                    (ivClose as ImageView).setOnClickListener {
                        onCloseButtonClicked?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Fills stamps 0 to count - 1 of the current layout's container; a count of -1 leaves the card
     * untouched. For example, count 3 on a ten-stamp grid fills children 0, 1 and 2. Stamps
     * already filled are not cleared. The small and banner layouts only fill stamps, without the
     * animation or full-card steps.
     */
    fun fillStamps(count: Int) {

        if (count == -1) {
            return
        }

        when (variant) {
            NORMAL -> {
                with(bindingNormal) {
                    (rootContainer as GridLayout).apply {
                        // If the container holds fewer children than count, no stamp is filled at
                        // all. Every child is cast to LoyaltyStampView, so a child of any other
                        // type would throw.
                        if (children.count() >= count) {
                            for (x in 0 until count) {
                                (getChildAt(x) as LoyaltyStampView).apply {
                                    fillStamp()
                                }
                            }
                        }
                    }
                    // Only an exact count of 9 starts this animation, posted to the main thread
                    // one second after the call.
                    if (count == 9) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            (iconView as ImageView).run {
                                // Wobbles the icon for 400 ms, then scales it to 0.9 in 100 ms
                                // steps repeated four times, and wobbles it once more when that
                                // chain stops.
                                ViewAnimator
                                    .animate(this)
                                    .wobble()
                                    .duration(400)
                                    .andAnimate(this)
                                    .duration(100)
                                    .scaleX(0.9f)
                                    .scaleY(0.9f)
                                    .repeatCount(4)
                                    .accelerate()
                                    .onStop {
                                        ViewAnimator.animate(this)
                                            .wobble()
                                            .duration(400)
                                            .start()
                                    }
                                    .start()
                            }
                        }, 1000)
                    }
                    // A full card shows its celebration, played once the animation is loaded
                    // (LottieAnimationListener 6).
                    if (count == (rootContainer as GridLayout).childCount) {
                        // Runs whenever count equals the grid's child count, independently of the
                        // nine-stamp branch, so both fire on a nine-child grid.
                        buttonOne.visibility = View.VISIBLE
                        LottieCompositionFactory.fromAsset(context, "loyalty_card_celebration.json")
                            .addListener(LottieAnimationListener(6, this))
                    }
                }
            }
            SMALL -> {
                with(bindingSmall) {
                    stampsBox.apply {
                        if (children.count() >= count) {
                            for (x in 0 until count) {
                                (getChildAt(x) as LoyaltyStampView).apply {
                                    fillStamp()
                                }
                            }
                        }
                    }
                }
            }
            BANNER -> {
                with(bindingBanner) {
                    (stampsBox as GridLayout).apply {
                        if (children.count() >= count) {
                            for (x in 0 until count) {
                                (getChildAt(x) as LoyaltyStampView).apply {
                                    fillStamp()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
