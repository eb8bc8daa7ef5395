package pricing

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** Prices are in minor units. */
object PriceFormatter {
    /** Style 1 shows the currency ("€12.50"); any other style only the number. */
    @JvmStatic
    fun format(price: Price?, style: Int): String {
        if (price == null) return ""
        val amount = BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals)
        val currency = price.currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        val format = if (style == 1 && currency != null) {
            NumberFormat.getCurrencyInstance().apply { this.currency = currency }
        } else {
            NumberFormat.getNumberInstance()
        }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(amount)
    }

    @JvmStatic
    fun formatPrice(price: Price?, style: Int): String = format(price, style)

    @JvmStatic
    fun format(distanceKm: Double): String = formatDistance(distanceKm)

    @JvmStatic
    fun formatCurrency(price: Price?, style: Int): String = format(price, style)

    /** True where weights are given in pounds. */
    @JvmStatic
    fun isPriceMargin(): Boolean = java.util.Locale.getDefault().country in setOf("US", "LR", "MM")

    /** True where distances are given in miles. */
    @JvmStatic
    fun isMiles(): Boolean = java.util.Locale.getDefault().country in setOf("US", "GB", "LR", "MM")

    @JvmStatic
    fun usesImperialUnits(): Boolean = isMiles()

    /** "850 m" below one kilometre, else "2.4 km"; empty when unknown (0). */
    @JvmStatic
    fun formatDistance(distanceKm: Double): String = when {
        distanceKm <= 0.0 -> ""
        distanceKm < 1.0 -> "${(distanceKm * 1000).toInt()} m"
        else -> NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }.format(distanceKm) + " km"
    }
}

fun Price?.formatPrice(style: Int): String = PriceFormatter.format(this, style)
