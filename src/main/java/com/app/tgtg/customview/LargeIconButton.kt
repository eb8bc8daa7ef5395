/*
 * Inflates a title-and-icon layout through data binding and fills both views from XML attributes,
 * using store sign-up defaults.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import app.binding.LargeIconButtonBinding
import app.di.StyleableAttributes

class LargeIconButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    init {
        // Passing true attaches the inflated layout to this view directly, so no addView is
        // needed.
        val binding = DataBindingUtil.inflate<LargeIconButtonBinding>(
            LayoutInflater.from(context),
            R.layout.large_icon_button,
            this,
            true,
        )

        // Without attributes, the layout's own text and image stay as they are.
        attrs?.let {
            // Read attributes, defaults are the store sign-up text and icon
            val a = context.obtainStyledAttributes(it, StyleableAttributes.LargeIconButtonAttrs, 0, 0)

            // Attribute index 1 holds the title text resource and index 0 holds the icon.
            binding.title.text =
                resources.getText(a.getResourceId(1, R.string.me_menu_tab_title_store_login_sign_up_your_store))

            binding.icon.setImageResource(a.getResourceId(0, R.drawable.system_icon_store_sign_up))
            a.recycle()
        }
    }
}
