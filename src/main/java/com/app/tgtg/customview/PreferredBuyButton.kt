/*
 * Builds a centered row of an icon and a label. setPaymentType shows the icon of the given payment
 * type with the fixed buy text, makes the row visible and attaches the click action.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

/** The buy button row of the checkout that shows the preferred payment method. */
class PreferredBuyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(icon)
        addView(label)
    }

    fun setPaymentType(type: PaymentType, onClick: () -> Unit) {
        icon.setImageResource(type.iconResId)
        label.text = context.getString(R.string.checkout_view_buy_button)
        visibility = VISIBLE
        // Each call replaces the previous click action rather than adding another.
        setOnClickListener { onClick() }
    }
}
