package app.price

import com.app.tgtg.model.remote.payment.Price
import pricing.PriceFormatter

/** The price as text in the given style; an empty string when there is no price. */
fun Price?.formatPrice(style: Int): String = PriceFormatter.formatPrice(this, style)
