/*
 * Shows the money the user saved on the shared impact layout, reusing its title, value and body
 * fields; each loaded response fills in the amount and the bag count.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import pricing.PriceFormatter

/** How much money the user saved with the bags they collected. */
class MoneySavedActivity : InjectedActivity(26) {
    val viewModel: MoneySavedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same layout as the CO2e screen, so only the text differs.
        setContentView(R.layout.impact_saved)
        findViewById<TextView>(R.id.tvImpactTitle).setText(R.string.money_saved_title)
        viewModel.moneySaved.observe(this) {
            findViewById<TextView>(R.id.tvImpactValue).text = PriceFormatter.formatCurrency(it.moneySaved, 1)
            findViewById<TextView>(R.id.tvImpactBody).text = getString(R.string.money_saved_body, it.magicBagCount)
        }
    }
}
