/*
 * Inflates the referral card layout into this LinearLayout and gives the card RecyclerView layout
 * params, so it can sit as a full-width row in a list. openReferral starts InviteFriendsActivity.
 * buildReferralText formats a string resource around a count and highlights the part that holds
 * the count.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import common.HighlightSpan
import app.binding.BaseTitleBinding
import app.binding.DiscoverUserReferralBinding

class UserReferralCardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var binding: BaseTitleBinding =
        DiscoverUserReferralBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /** Opens the user's referral coupons, each shared there with its link, as the Me page's card does. */
    fun openReferral() {
        context.startActivity(Intent(context, InviteFriendsActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun buildReferralText(
            referralCount: Int,
            @StringRes stringRes: Int,
            view: UserReferralCardView
        ): SpannableStringBuilder {
            // The "#" markers around the count fence it off for split. For example, a template
            // such as "You invited %s%d%s friends" with count 3 gives "You invited #3# friends",
            // and the piece found is "3".
            val fullText = String.format(view.context.getString(stringRes), "#", referralCount, "#")
            val valueText = fullText.split("#").find { it.contains(referralCount.toString()) }
            // The markers become spaces, giving "You invited  3  friends", where the "3" sits at
            // index 13.
            val sanitizedFullText = fullText.replace("#", " ").trim()

            val spannableText = SpannableStringBuilder()
            // If no piece contains the count's digits, nothing is appended and an empty builder is
            // returned.
            valueText?.let { valueString ->
                val beforeRatingIndex = sanitizedFullText.indexOf(valueString)
                spannableText.append(sanitizedFullText)
                // The span runs from one character before the value to one after it, clamped to
                // the text. In the example, 12 to 15 covers " 3 ", including the spaces that
                // replaced the markers.
                spannableText.setSpan(
                    HighlightSpan(view.context, -4),
                    beforeRatingIndex.dec().coerceAtLeast(0),
                    beforeRatingIndex.plus(valueString.length).inc().coerceAtMost(sanitizedFullText.length),
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableText
        }
    }
}
