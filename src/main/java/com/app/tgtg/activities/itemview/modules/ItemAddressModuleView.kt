/*
 * Builds the store-address block of the item screen. init inflates item_view_address, adds it,
 * checks its required children in order and keeps only the address text and the store info layout
 * in an ItemAddressBinding; if a child is missing it throws with that view's resource name.
 */
package com.app.tgtg.activities.itemview.modules

import app.ui.click.BaseModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.tgtg.R
import app.binding.ItemAddressBinding
import androidx.viewbinding.ViewBindings.findChildViewById

class ItemAddressModuleView(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    /**
     * Set once in init; it holds two of the six children looked up.
     */
    var binding: ItemAddressBinding

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.item_view_address, this, false)
        addView(v)
        // Every required child view is looked up; the id of the first missing one is reported
        var missingId = R.id.border
        val boundViews = run {
            findChildViewById<View>(v, R.id.border) ?: return@run null
            missingId = R.id.iconChevron
            findChildViewById(v, R.id.iconChevron) as ImageView? ?: return@run null
            missingId = R.id.iconPin
            findChildViewById(v, R.id.iconPin) as ImageView? ?: return@run null
            missingId = R.id.infoFields
            findChildViewById(v, R.id.infoFields) as LinearLayout? ?: return@run null
            // If the layout root is not a RelativeLayout, this cast fails with ClassCastException,
            // not the missing-view error.
            val rootLayout = v as RelativeLayout
            missingId = R.id.storeAdress
            val storeAdress = findChildViewById(v, R.id.storeAdress) as TextView?
                ?: return@run null
            missingId = R.id.storeInfoLayout
            val storeInfoLayout = findChildViewById(v, R.id.storeInfoLayout) as RelativeLayout?
                ?: return@run null
            ItemAddressBinding(storeAdress, storeInfoLayout)
        }
        // boundViews is null only after a return@run, and missingId then names the lookup that
        // failed.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    companion object {
        private const val defaultValue = 0
    }
}
