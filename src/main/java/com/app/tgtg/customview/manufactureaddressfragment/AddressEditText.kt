/*
 * Inflates the address field layout, attaches it to this frame and exposes its views through the
 * binding.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AddressEditTextBinding

/** One address field of the delivery address form. */
class AddressEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: AddressEditTextBinding = AddressEditTextBinding.inflate(LayoutInflater.from(context), this, true)
}
