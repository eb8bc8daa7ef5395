/*
 * Hosts the rating flow: it inflates a layout whose fragment container holds a NavHostFragment. It
 * then has the app draw the status bar itself, with a colour from resources and dark icons.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import app.activity.inject.InjectedActivity
import colors.ContextColors
import androidx.core.view.WindowInsetsControllerCompat

class RatingActivity : InjectedActivity(20) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

        // statusBarColor only takes effect when system bar backgrounds are drawn by the app and
        // the translucent status flag is cleared.
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextColors.getColor(context, R.color.color_transparent_white_0)

            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }
    }
}
