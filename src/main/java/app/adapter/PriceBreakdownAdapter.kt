/*
 * Lists price lines as label and value rows for a ListView, with both texts bold on the total line
 * and normal otherwise.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.checkout.PriceLine
import com.app.tgtg.R

/** The lines of a price breakdown; the total line is bold. */
class PriceBreakdownAdapter(
    private val fragment: Fragment,
    private val context: Context,
    private val lines: List<PriceLine>,
) : BaseAdapter() {
    override fun getCount(): Int = lines.size

    override fun getItem(position: Int): PriceLine = lines[position]

    /**
     * The position serves as the id, so ids hold only while the list stays the same.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A reused row is refilled in full, typeface included, so a recycled total row does not
        // stay bold.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.price_breakdown_row, parent, false)
        val line = lines[position]
        val style = if (line.isTotal) Typeface.BOLD else Typeface.NORMAL
        view.findViewById<TextView>(R.id.tvPriceLabel).apply {
            text = line.label
            setTypeface(null, style)
        }
        view.findViewById<TextView>(R.id.tvPriceValue).apply {
            text = line.value
            setTypeface(null, style)
        }
        return view
    }
}
