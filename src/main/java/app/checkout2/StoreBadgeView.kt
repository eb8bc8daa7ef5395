/*
 * Compound view that inflates one store badge row in its init block and fills in the icon, the
 * label and a title whose count comes from the badge value.
 */
package app.checkout2

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.binding.IconTitleViews
import java.text.NumberFormat
import androidx.viewbinding.ViewBindings.findChildViewById
import ua.StoreBadge

class StoreBadgeView(
    context: Context,
    storeBadge: StoreBadge,
) :
    LinearLayout(
        context
    ) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_badge_layout, this, false)
        addView(view)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val badgeIcon = findChildViewById(view, R.id.imBadgeIcon) as ImageView?
            ?: missingView(R.id.imBadgeIcon)
        val badgeLabel = findChildViewById(view, R.id.tvBadgeLabel) as TextView?
            ?: missingView(R.id.tvBadgeLabel)
        val categoryTitle = findChildViewById(view, R.id.tvCategoryTitle) as TextView?
            ?: missingView(R.id.tvCategoryTitle)
        val binds = IconTitleViews(badgeIcon, badgeLabel, categoryTitle)
        binds.icon.setImageResource(storeBadge.getIconRes())
        binds.title.text = storeBadge.getLabel(context)
        // The title resource is used as a format string: the value is formatted for the locale and
        // suffixed with "+", so a value of 1500 under an English locale becomes "1,500+" before it
        // is inserted into the string.
        binds.subtitle.text = resources.getString(storeBadge.title).format(NumberFormat.getInstance().format(storeBadge.getValue()) + "+")
    }
}
