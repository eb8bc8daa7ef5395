package itemview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R

/** The item page's "food handling" row; its [description] is shown in a popup when tapped. */
class FoodHandlingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var description: String? = null
        private set

    init {
        setText(R.string.item_view_description_food_handling_popup_title)
    }

    /** Shows the row only when the item has a food handling text. */
    fun bind(description: String?) {
        this.description = description
        visibility = if (description.isNullOrBlank()) GONE else VISIBLE
    }
}
