/*
 * Inflates the packaging-info row, checks that each required child exists, and wraps the root and
 * two text views in a SimpleRowBinding.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.tgtg.R

import app.binding.SimpleRowBinding

import app.ui.click.BaseModuleView

import androidx.viewbinding.ViewBindings.findChildViewById

class PackagingInfoModuleView constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    var binding: SimpleRowBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_view_package_info,
            this,
            false,
        )
        addView(view)

        // Fails with the resource name of the first required child that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val dot = findChildViewById(view, R.id.dot) as TextView?
            ?: missingView(R.id.dot)
        // The inflated view is the root itself, so it needs no lookup; the cast throws
        // ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        val packagingText = findChildViewById(view, R.id.packagingText) as TextView?
            ?: missingView(R.id.packagingText)
        // title and view are only checked to exist and are not kept in the binding.
        findChildViewById(view, R.id.title) as TextView?
            ?: missingView(R.id.title)
        findChildViewById(view, R.id.view) as View?
            ?: missingView(R.id.view)

        // Arguments are positional and must match SimpleRowBinding's parameter order.
        binding = SimpleRowBinding(dot, root, packagingText)
    }

}
