/*
 * Draws one numbered stamp of the loyalty card in one of three sizes and can mark it as collected.
 * The constructor reads the stamp number and the variant from styled attributes, inflates the
 * matching binding and shows the number. fillStamp later reveals the star after shifting it by a
 * random padding. Each method switches on the variant, so only the inflated binding is used.
 */
package com.app.tgtg.activities.tabmepage.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.LoyaltyStampBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampVariant.BANNER
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampVariant.NORMAL
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampVariant.SMALL
import viewext.setVisible
import kotlin.random.Random
import app.di.StyleableAttributes

class LoyaltyStampView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private var variant = NORMAL

    /**
     * All three share one binding type but are inflated with different factory methods; only the
     * one for the chosen variant is initialized.
     */
    private lateinit var bindingNormal: LoyaltyStampBinding
    private lateinit var bindingSmall: LoyaltyStampBinding
    private lateinit var bindingBanner: LoyaltyStampBinding

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.LoyaltyStamp)
        try {
            val stampNumber = a.getInt(0, 0)
            var variantNo = a.getInt(1, 0)
            // Attribute index 1 picks the variant and index 0 the number; an out-of-range variant
            // index throws before anything is inflated.
            variant = LoyaltyStampVariant.values()[variantNo]

            when (variant) {
                NORMAL -> bindingNormal = LoyaltyStampBinding.inflate(LayoutInflater.from(context), this)
                SMALL -> bindingSmall = LoyaltyStampBinding.inflateSmall(LayoutInflater.from(context), this)
                BANNER -> bindingBanner = LoyaltyStampBinding.inflateBanner(LayoutInflater.from(context), this)
            }

            setStampNumber(stampNumber)
        } finally {
            a.recycle()
        }
    }

    /**
     * Sets the label to the number, and for 10 also swaps the circle for the variant's bag
     * drawable. The image is never reset, so a later call with another number keeps the bag.
     */
    fun setStampNumber(number: Int) {
        when (variant) {
            NORMAL ->
                with(bindingNormal) {
                    numberText.text = number.toString()
                    if (number == 10) {
                        circleImage.setImageResource(R.drawable.gfx_loyalty_stamp_bag)
                    }
                }
            SMALL ->
                with(bindingSmall) {
                    numberText.text = number.toString()
                    if (number == 10) {
                        circleImage.setImageResource(R.drawable.gfx_loyalty_stamp_bag_small)
                    }
                }
            BANNER ->
                with(bindingBanner) {
                    numberText.text = number.toString()
                    if (number == 10) {
                        circleImage.setImageResource(R.drawable.gfx_loyalty_stamp_bag_banner)
                    }
                }
        }
    }

    /**
     * Each call re-rolls the padding, so filling a stamp twice leaves the star visible with a new
     * offset.
     */
    fun fillStamp() {
        when (variant) {
            NORMAL ->
                with(bindingNormal) {
                    randomizePadding()
                    starImage.apply {
                        setVisible(true)
                    }
                    // Only the normal variant runs this extra action after showing the star.
                    app.callbacks.ActionConsumer(2, this).accept(null)
                }
            SMALL ->
                with(bindingSmall) {
                    randomizePadding()
                    starImage.apply {
                        setVisible(true)
                    }
                }
            BANNER ->
                with(bindingBanner) {
                    randomizePadding()
                    starImage.apply {
                        setVisible(true)
                    }
                }
        }
    }

    /**
     * Offsets the star by a random padding on one horizontal and one vertical side.
     */
    private fun randomizePadding() {
        val padMultiplier = when (variant) {
            NORMAL -> 4
            SMALL -> 2
            BANNER -> 2
        }
        // Each offset is m times (remainder + 1) for padMultiplier m, with the remainder running
        // from 0 to m - 1: 4, 8, 12 or 16 pixels for the normal variant, 2 or 4 for the others.
        val three = (Random.nextInt(0, 100) % padMultiplier + 1) * padMultiplier
        val two = (Random.nextInt(0, 100) % padMultiplier + 1) * padMultiplier
        val right = Random.nextInt(0, 100) % 2
        val bottom = Random.nextInt(0, 100) % 2

        // setPadding takes left, top, right, bottom, so bottom picks whether two goes left or
        // right, and right picks whether three goes top or bottom. Example: three 8, two 12, right
        // 0 and bottom 1 give top padding 8 and right padding 12.
        val p1 = if (bottom == 0) two else 0
        val p2 = if (right == 0) three else 0
        val p3 = if (bottom == 1) two else 0
        val p4 = if (right == 1) three else 0

        when (variant) {
            NORMAL ->
                with(bindingNormal) {
                    starImage.apply {
                        setPadding(p1, p2, p3, p4)
                    }
                }
            SMALL ->
                with(bindingSmall) {
                    starImage.apply {
                        setPadding(p1, p2, p3, p4)
                    }
                }
            BANNER ->
                with(bindingBanner) {
                    starImage.apply {
                        setPadding(p1, p2, p3, p4)
                    }
                }
        }
    }
}
