package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.binding.MePageUserReferralBinding

/** The Me page's referral card: coupons left to share and until when, or that all were used. */
class UserReferralCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: MePageUserReferralBinding = MePageUserReferralBinding.inflate(LayoutInflater.from(context), this)

    /** A tap on the card runs [onClick]. */
    fun setOnUserReferralCardClicked(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    companion object {
        /** The card's body with [count] (days or hours left) put into the text of [stringRes]. */
        @JvmStatic
        fun buildBodyText(count: Int, @StringRes stringRes: Int, view: UserReferralCardView): SpannableStringBuilder =
            SpannableStringBuilder(view.context.getString(stringRes, count))
    }
}
