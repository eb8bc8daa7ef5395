/*
 * Filter chip view that inflates the browse filter item layout, binds its required children and
 * styles them once, at construction, from type. Type 2 gets a plain background with no icons, type
 * 3 gets an active background with the end icon, and any other type shows the refresh start icon.
 * After construction only the label text can change, through setLabel.
 */
package app.browse.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import colors.ContextColors
import databinding.BrowseFilterItemBinding
import androidx.viewbinding.ViewBindings.findChildViewById

/**
 * type is a val read only in init, so the styling is fixed for the life of the view.
 */
class FilterItemView(val type: Int, context: Context) : LinearLayout(context, null, 0) {

    private var b: BrowseFilterItemBinding

    init {
        // Inflated without attaching and then added explicitly, so v is the layout's own root and
        // can be cast below.
        val v = LayoutInflater.from(context).inflate(R.layout.browse_filter_item, this, false)
        addView(v)
        // Every child view is required; a missing one fails with its resource name
        val endIcon = findChildViewById(v, R.id.endIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.endIcon))
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = v as ConstraintLayout
        val label = findChildViewById(v, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.label))
        val startIcon = findChildViewById(v, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.startIcon))
        b = BrowseFilterItemBinding(endIcon, root, label, startIcon)

        // The label color is the same in every branch; only the background and the icon visibility
        // differ.
        when (type) {
            2 -> {
                b.label.setTextColor(
                    ContextColors.getColor(context, R.color.primary_40)
                )
                b.whiteBg.setBackgroundResource(R.drawable.bg_filter_btn)
                b.startIcon.visibility = View.GONE
                b.endIcon.visibility = View.GONE
            }
            // The active background plus the visible end icon set this type apart from type 2.
            3 -> {
                b.label.setTextColor(
                    ContextColors.getColor(context, R.color.primary_40)
                )
                b.whiteBg.setBackgroundResource(R.drawable.bg_filter_btn_active)
                b.startIcon.visibility = View.GONE
                b.endIcon.visibility = View.VISIBLE
            }

            else -> {
                b.label.setTextColor(
                    ContextColors.getColor(context, R.color.primary_40)
                )
                b.whiteBg.setBackgroundResource(R.drawable.bg_filter_btn)
                b.startIcon.visibility = View.VISIBLE
                b.endIcon.visibility = View.GONE
                b.startIcon.setImageResource(R.drawable.update_icon_small)
            }
        }
    }

    /**
     * Only changes the text; it does not restyle the view.
     */
    fun setLabel(text: String) {
        b.label.text = text
    }
}
