/*
 * Builds the description block of the item screen. init inflates item_view_description, adds it as
 * a child, then looks up the required children in a fixed order and packs the eleven it keeps into
 * a DescriptionModuleBinding, so construction fails if any of them is absent. Callers then fill
 * the views through binding, may set trackEvent to receive analytics calls, and use createTag to
 * make styled tag labels that they add to a layout themselves.
 */
package com.app.tgtg.activities.itemview.modules

import drawables.DrawableLoader
import extensions.dpToPx
import app.ui.click.BaseModuleView
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.binding.DescriptionModuleBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import tracking.AnalyticsEvent
import tracking.AnalyticsParam

class DescriptionModuleView(context: Context, attributeSet: AttributeSet?) :
    BaseModuleView(context, attributeSet) {

    /**
     * Assigned once in init, and construction throws before that if a required view is missing, so
     * every constructed instance has it.
     */
    var binding: DescriptionModuleBinding
    /**
     * Starts at 0; nothing in this class changes it.
     */
    var contentIndex: Int = 0
    /**
     * Null until a caller assigns it, so it must be invoked with a safe call.
     */
    var trackEvent: ((event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) -> Unit)? = null

    init {
        // attachToRoot is false, so inflate returns the layout's own root rather than this view,
        // which lets it be cast and searched below; addView attaches it afterwards.
        val v = LayoutInflater.from(context).inflate(R.layout.item_view_description, this, false)
        addView(v)
        // Every required child view is looked up; the id of the first missing one is reported
        var missingId = R.id.allergensBtn
        // Each failed lookup leaves the run block with null through return@run, so boundViews is
        // null exactly when some required child was not found.
        val boundViews = run {
            val allergensBtn = findChildViewById(v, R.id.allergensBtn) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.allergensIcon
            // Views such as this icon are only checked for presence and are not kept in the
            // binding.
            findChildViewById(v, R.id.allergensIcon) as ImageView? ?: return@run null
            missingId = R.id.attachmentBtn
            val attachmentBtn = findChildViewById(v, R.id.attachmentBtn) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.attachmentIcon
            findChildViewById(v, R.id.attachmentIcon) as ImageView? ?: return@run null
            missingId = R.id.attachmentText
            findChildViewById(v, R.id.attachmentText) as TextView? ?: return@run null
            missingId = R.id.bottomTabText
            findChildViewById(v, R.id.bottomTabText) as TextView? ?: return@run null
            missingId = R.id.description
            val description = findChildViewById(v, R.id.description) as TextView?
                ?: return@run null
            // The root is cast directly; if the layout root is not a RelativeLayout this throws
            // ClassCastException instead of the missing-view error below.
            val rootLayout = v as RelativeLayout
            missingId = R.id.descriptionLayout
            findChildViewById(v, R.id.descriptionLayout) as LinearLayout? ?: return@run null
            missingId = R.id.genericDescription
            val genericDescription = findChildViewById(v, R.id.genericDescription) as TextView?
                ?: return@run null
            missingId = R.id.genericDescriptionLayout
            val genericDescriptionLayout =
                findChildViewById(v, R.id.genericDescriptionLayout) as LinearLayout?
                    ?: return@run null
            missingId = R.id.genericManufacturerDescriptionLayout
            val genericManufacturerDescriptionLayout =
                findChildViewById(v, R.id.genericManufacturerDescriptionLayout) as TextView?
                    ?: return@run null
            missingId = R.id.itemDescriptionLayout
            val itemDescriptionLayout =
                findChildViewById(v, R.id.itemDescriptionLayout) as RelativeLayout?
                    ?: return@run null
            missingId = R.id.readMoreChevron
            val readMoreChevron = findChildViewById(v, R.id.readMoreChevron) as ImageView?
                ?: return@run null
            missingId = R.id.separator1
            findChildViewById<View>(v, R.id.separator1) ?: return@run null
            missingId = R.id.separator2
            findChildViewById<View>(v, R.id.separator2) ?: return@run null
            missingId = R.id.separator3
            findChildViewById<View>(v, R.id.separator3) ?: return@run null
            missingId = R.id.smileyReportBtn
            val smileyReportBtn = findChildViewById(v, R.id.smileyReportBtn) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.smileyReportIcon
            findChildViewById(v, R.id.smileyReportIcon) as ImageView? ?: return@run null
            missingId = R.id.smileyReportText
            findChildViewById(v, R.id.smileyReportText) as TextView? ?: return@run null
            missingId = R.id.title
            findChildViewById(v, R.id.title) as TextView? ?: return@run null
            missingId = R.id.typeLayout
            val typeLayout = findChildViewById(v, R.id.typeLayout) as LinearLayout?
                ?: return@run null
            missingId = R.id.view
            findChildViewById<View>(v, R.id.view) ?: return@run null
            missingId = R.id.view1
            findChildViewById<View>(v, R.id.view1) ?: return@run null
            // The argument order must match the binding's constructor; the presence-only views
            // found above are left out.
            DescriptionModuleBinding(
                allergensBtn,
                attachmentBtn,
                description,
                rootLayout,
                genericDescription,
                genericDescriptionLayout,
                genericManufacturerDescriptionLayout,
                itemDescriptionLayout,
                readMoreChevron,
                smileyReportBtn,
                typeLayout
            )
        }
        // Example: if separator2 is absent, missingId was set to separator2 just before its lookup
        // returned null, so the message names that resource.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }


    fun createTag(text: String): TextView {
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The 8 is in dp and goes through dpToPx before it is used as the end margin that spaces
        // tags in a row.
        layoutParams.marginEnd = 8.dpToPx()

        // The text appearance comes from wrapping the context in Body2_Bold_Black; the view is
        // returned without a parent, so the caller must add it.
        return TextView(ContextThemeWrapper(context, R.style.Body2_Bold_Black)).apply {
            setLayoutParams(layoutParams)
            // Inside apply, context is the TextView's own, that is, the themed wrapper.
            background = DrawableLoader.getDrawable(context, com.app.tgtg.R.drawable.item_view_tag_background)
            setText(text)
        }
    }

    companion object {
        private const val defaultFlag = 0
    }
}
