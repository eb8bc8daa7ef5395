package formatting

import com.app.tgtg.model.remote.payment.Price
import pricing.PriceFormatter

fun formatPrice(price: Price?, style: Int): String = PriceFormatter.format(price, style)

fun formatDistance(distanceKm: Double): String = PriceFormatter.formatDistance(distanceKm)
