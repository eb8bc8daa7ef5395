/*
 * Shows the CO2e the user avoided on the shared impact layout. The title is set once, and each
 * loaded response fills the value, in pounds or kilograms, and the bag count.
 */
package com.app.tgtg.activities.tabmepage.impact.co2esaved

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import pricing.PriceFormatter

/** How much CO2e the user avoided with the bags they collected, in pounds where weights are. */
class Co2eSavedActivity : InjectedActivity(25) {
    val viewModel: Co2eSavedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.impact_saved)
        findViewById<TextView>(R.id.tvImpactTitle).setText(R.string.co2e_saved_title)
        viewModel.co2eSaved.observe(this) {
            findViewById<TextView>(R.id.tvImpactValue).text = if (PriceFormatter.isPriceMargin()) {
                // 2.2046 converts kilograms to pounds and toInt truncates: 10.5 kg gives 23.15,
                // which shows as 23 lb. The kilogram branch passes the value to the string
                // unrounded.
                getString(R.string.co2e_saved_lb_value, (it.co2eSaved * 2.2046).toInt())
            } else {
                getString(R.string.co2e_saved_kg_value, it.co2eSaved)
            }
            findViewById<TextView>(R.id.tvImpactBody).text = getString(R.string.co2e_saved_body, it.magicBagCount)
        }
    }
}
