/*
 * Shows a referral countdown card whose title states the time left in days, or in hours when under
 * a day, with the number's phrase highlighted. Each bind also sets the card's click action.
 */
package app.discover.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DiscoverUserReferralBinding
import app.clicks.DiscoverCardClickAction
import common.HighlightSpan
import extensions.setOnClick
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralRow

class UserReferralView(context: Context) : BaseDiscoverCardView(context) {

    var binding: DiscoverUserReferralBinding =
        DiscoverUserReferralBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        // Wraps the value in '#' markers, then highlights the fragment that contains the value
        @JvmStatic
        fun formatReferralText(value: Int, stringId: Int, userReferralView: UserReferralView): SpannableStringBuilder {
            // Example: a text "Hurry, %s%d days%s left" with 3 gives "Hurry, #3 days# left", whose
            // fragments are "Hurry, ", "3 days" and " left".
            val formattedString = String.format(userReferralView.context.getString(stringId), "#", value, "#")
            val boldString = formattedString.split("#").firstOrNull { it.contains(value.toString()) }
            // Markers become spaces, here "Hurry,  3 days  left", so the phrase keeps a padding
            // space on each side unless trim removes one at the text's edge.
            val cleanedString = formattedString.replace("#", " ").trim()
            val spannable = SpannableStringBuilder()
            // If no fragment contains the number, the returned builder stays empty.
            boldString
                    ?.let {
                        val boldStart = cleanedString.indexOf(it)

                        spannable.append(cleanedString)

                        // The span takes one extra character on each side to cover the padding,
                        // clamped to the text; in the example "3 days" starts at 8, so the span
                        // covers 7 to 15.
                        spannable.setSpan(HighlightSpan(userReferralView.context, -4),
                                (boldStart - 1).coerceAtLeast(0),
                                (boldStart + it.length + 1).coerceAtMost(cleanedString.length),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            return spannable
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is UserReferralRow) return
        val days = discoverRow.days
        val hours = discoverRow.hours

        binding.titleText.run {
            // Days win over hours, and exactly 1 selects the singular text: 2 days with 5 hours
            // uses the days text, 0 days with 1 hour the hour text, and no positive value leaves
            // the title empty.
            text = when {
                days > 1 -> formatReferralText(
                        days,
                        R.string.user_referral_discover_favorites_card_header_days,
                        this@UserReferralView
                )
                days == 1 -> formatReferralText(
                        days,
                        R.string.user_referral_discover_favorites_card_header_day,
                        this@UserReferralView
                )
                hours > 1 -> formatReferralText(
                        hours,
                        R.string.user_referral_discover_favorites_card_header_hours,
                        this@UserReferralView
                )
                hours == 1 -> formatReferralText(
                        hours,
                        R.string.user_referral_discover_favorites_card_header_hour,
                        this@UserReferralView
                )
                else -> SpannableStringBuilder()
            }
        }

        setOnClick(DiscoverCardClickAction(16, this))
    }

}
