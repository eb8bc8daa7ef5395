/*
 * Builds a menu row in code, with the title from the menuTitle layout attribute, a value text and
 * a small dot that stays hidden until setExpiredPaymentBreadcrumb(true).
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** One entry of the Me page's menu: a title, an optional value and a breadcrumb dot. */
class MenuItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val valueView = TextView(context)
    /** Marks an entry that needs the user's attention. */
    val breadcrumbView = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        // The typed array is recycled in finally, so it is released even if reading the attribute
        // throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        try {
            titleView.text = a.getString(R.styleable.MenuItemView_menuTitle)
        } finally {
            a.recycle()
        }
        // Zero width with weight 1 lets the title take all the space the value and the dot leave
        // free.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView)
        breadcrumbView.visibility = GONE
        // The dot is 16 by 16 pixels, because LayoutParams take raw pixels rather than dp.
        addView(breadcrumbView, LayoutParams(16, 16))
    }

    fun setValue(value: String) {
        valueView.text = value
    }

    fun setTitleContentDescription(description: String) {
        titleView.contentDescription = description
    }

    fun setExpiredPaymentBreadcrumb(expired: Boolean) {
        breadcrumbView.visibility = if (expired) VISIBLE else GONE
    }
}
