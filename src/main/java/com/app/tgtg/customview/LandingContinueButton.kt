/*
 * Builds a rounded continue button from one shape value read from XML attributes. The constructor
 * resolves that value first, then asks StringFormatter for the icon, background, text colour and
 * label that go with it. It adds a centred TextView, with the icon on its left, as the button's
 * only child. The background is replaced only when a positive resource comes back. startAnimation
 * makes the button visible before it runs.
 */
package com.app.tgtg.customview

import extensions.dpToPx
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.config.CheckoutConfig
import drawables.DrawableLoader
import util.StringFormatter
import mapping.ResultCodeMapper
import app.di.StyleableAttributes

class LandingContinueButton(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, R.style.rounded_button) {

    init {
        // The shape is kept as a value starting at 1, which is also the default
        val shapeType = if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                StyleableAttributes.ContinueButtonAttrs,
                0,
                0
            )
            // The stored integer is used as an index into the list from
            // ResultCodeMapper.valuesOf(3); for example, 2 selects the third entry, and an index
            // past the end throws.
            val shapeValue = if (a.hasValue(0)) {
                val type = a.getInt(0, 0)
                val shapeValues = ResultCodeMapper.valuesOf(3)
                shapeValues[type]
            } else 1
            // The TypedArray is released inside this branch, because it exists only when attrs is
            // present.
            a.recycle()
            shapeValue
        } else 1

        val icon = StringFormatter.iconFor(shapeType)
        val background = StringFormatter.backgroundFor(shapeType)
        val textColor = StringFormatter.textColorFor(shapeType)
        val description = StringFormatter.labelFor(shapeType)

        // setCompoundDrawables draws nothing without bounds, so the icon is sized to 18 dp square
        // here.
        val iconSize = 18.dpToPx()
        val drawable = DrawableLoader.getDrawable(context, icon)
        drawable?.setBounds(0, 0, iconSize, iconSize)

        val textView = TextView(context)
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        textView.layoutParams = params
        // The label draws no background, takes no clicks and has no minimum size, so touches reach
        // the button and wrap_content fits the text.
        textView.background = null
        textView.isClickable = false
        textView.isFocusable = false
        textView.minWidth = 0
        textView.minHeight = 0
        CheckoutConfig.applyTextStyle(textView, textColor)
        textView.setText(description)
        textView.setCompoundDrawables(drawable, null, null, null)
        textView.compoundDrawablePadding = 40

        addView(textView)

        // A zero or negative value keeps the background that comes from the rounded_button style.
        if (background > 0) {
            this.background = DrawableLoader.getDrawable(context, background)
        }

    }

    override fun startAnimation(animation: Animation?) {
        // Make sure the button is shown before it animates
        visibility = VISIBLE
        super.startAnimation(animation)
    }
}
