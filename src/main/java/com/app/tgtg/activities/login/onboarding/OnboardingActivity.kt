/*
 * Shows the three intro pages in a ViewPager2 with one shared button. The button reads "next"
 * until the last page is selected, then "get started". A click before the last page moves one page
 * on; on the last page it stores ONBOARDING_SEEN and goes back to LoginActivity, which from then
 * on shows the sign-in choices instead of this screen.
 */
package com.app.tgtg.activities.login.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import db.AppSettings
import onboarding.OnboardingAdapter
import onboarding.OnboardingItem

/** Intro pages shown before signing up, until seen once; the last page's button continues to the login choices. */
class OnboardingActivity : InjectedActivity(11) {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val pages = listOf(
            OnboardingItem(R.raw.onboarding_animation, getString(R.string.onboarding_title_1), getString(R.string.onboarding_body_1)),
            OnboardingItem(R.raw.onboarding_animation, getString(R.string.onboarding_title_2), getString(R.string.onboarding_body_2)),
            OnboardingItem(R.raw.onboarding_animation, getString(R.string.onboarding_title_3), getString(R.string.onboarding_body_3)),
        )
        pager = findViewById(R.id.onboardingPager)
        pager.adapter = OnboardingAdapter(pages)
        val next = findViewById<Button>(R.id.btnOnboardingNext)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three pages lastIndex is 2, so only the third page shows the get-started
                // text.
                next.setText(if (position == pages.lastIndex) R.string.onboarding_get_started else R.string.onboarding_next)
            }
        })
        next.setOnClickListener {
            if (pager.currentItem < pages.lastIndex) {
                // false jumps to the next page without the smooth scroll.
                pager.setCurrentItem(pager.currentItem + 1, false)
            } else {
                // Must be stored before LoginActivity starts, or the launcher would send the user
                // straight back here.
                AppSettings.appsettings.edit().putBoolean(ONBOARDING_SEEN, true).apply()
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing keeps back from returning to the intro.
                finish()
            }
        }
    }

    companion object {
        /** Set once the user went through the pages; the launcher shows them until then. */
        const val ONBOARDING_SEEN = "onboardingSeen"
    }
}
