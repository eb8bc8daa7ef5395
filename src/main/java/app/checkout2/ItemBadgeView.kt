/*
 * Compound view showing one badge row: an optional icon, a title and an optional description, with
 * the title tinted when the badge index is 0. Each constructor stores its values before calling
 * inflateLayout, which reads them, so that order must be kept; the second constructor always uses
 * the filled star icon.
 */
package app.checkout2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.binding.IconSubtitleViews
import androidx.viewbinding.ViewBindings.findChildViewById
import colors.ContextColors

class ItemBadgeView : LinearLayout {
    lateinit var binding: IconSubtitleViews

    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null

    constructor(context: Context, icon: Int, title: String, badgeIndex: Int?) : super(context){
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        inflateLayout()
    }
    constructor(context: Context, title: String, description: String, badgeIndex: Int?) : super(context){
        this.title = title
        this.icon = R.drawable.system_icon_star_filled
        this.description = description
        this.badgeIndex = badgeIndex
        inflateLayout()
    }

    /**
     * Each call inflates a fresh row and adds it to this layout, so a second call would leave two
     * rows; the constructors call it once.
     */
    fun inflateLayout() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_badge_layout, this, false)
        addView(view)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val badgeIcon = findChildViewById(view, R.id.ivBadgeIcon) as ImageView?
            ?: missingView(R.id.ivBadgeIcon)
        findChildViewById(view, R.id.llBadgeIcon) as LinearLayout?
            ?: missingView(R.id.llBadgeIcon)
        val categoryDescription = findChildViewById(view, R.id.tvCategoryDescription) as TextView?
            ?: missingView(R.id.tvCategoryDescription)
        val categoryTitle = findChildViewById(view, R.id.tvCategoryTitle) as TextView?
            ?: missingView(R.id.tvCategoryTitle)
        binding = IconSubtitleViews(badgeIcon, categoryDescription, categoryTitle)
        icon?.let {
            binding.icon.setImageResource(it)
            binding.icon.visibility = View.VISIBLE
        }
        // The title goes into the binding's subtitle view and the description into its title view.
        binding.subtitle.text = title
        description?.let {
            binding.title.text = it
            binding.title.visibility = View.VISIBLE
        }
        // A null index or any value other than 0 leaves the title in the layout's own colour.
        badgeIndex?.let {
            if (it == 0) {
                val color = ContextColors.getColor(context, R.color.primary_30)
                binding.subtitle.setTextColor(color)
            }
        }
    }
}
