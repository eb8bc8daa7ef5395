/*
 * Builds a row that holds an icon, a title and a description by inflating the reservation alert
 * layout into itself during init. When a link is given, the description is formatted so that an
 * anchor tag wraps part of its text. Tapping that link queues an AddReservationInfoEvent with the
 * item and store ids. The shorter constructor gives no link and empty ids.
 */
package app.checkout2

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.ItemReservationAlertViewLayoutBinding
import links.setLinkText

class InfoRowView(
    activity: FragmentActivity,
    icon: Int,
    title: String,
    description: String,
    var badgeIndex: Int?,
    descriptionLink: String?,
    linkBold: Boolean,
    itemId: String,
    storeId: String
) : LinearLayout(activity) {

    val activity: Activity = activity

    /**
     * With this constructor the description is shown as plain text and no event can be queued.
     */
    constructor(
        activity: FragmentActivity,
        icon: Int,
        title: String,
        description: String,
        badgeIndex: Int?
    ) : this(activity, icon, title, description, badgeIndex, null, false, "", "")

    init {
        val layoutParentBinding = ItemReservationAlertViewLayoutBinding.inflate(
            LayoutInflater.from(context), this, true/*Initializing the layout.xml*/
        )
        layoutParentBinding.apply {
            iconView.setImageResource(icon)
            subtitleView.text = title
            if (descriptionLink != null) {
                // The description is a format string that wraps the link around its text
                tvCategoryDescription.setLinkText(
                    description.format("<a href='$descriptionLink'>", "</a>"),
                    if (linkBold) R.color.neutral_60 else R.color.neutral_70
                ) {
                    // This only runs on a link tap. The ids are empty strings when the short
                    // constructor was used.
                    val event = AddReservationInfoEvent(itemId, storeId)
                    com.app.tgtg.MainApplication.instance.queueEvent(event)
                }
            } else {
                tvCategoryDescription.text = description
            }
            // The status view is hidden only when badgeIndex is 0. A null badgeIndex leaves it
            // visible.
            if (badgeIndex == DEFAULT_VALUE) {
                statusView.isVisible = false
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
