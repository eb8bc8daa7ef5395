package app.action

import android.app.Activity
import android.view.View
import app.checkout2.ConfirmPopupBuilder
import com.app.tgtg.R

/** Shows a text of [owner]'s screen in full in a popup; kind 3 is the food-safety warning of an order. */
class TextActionListener(private val owner: View, private val kind: Int, private val text: String) : (View) -> Unit {
    override fun invoke(view: View) {
        val popup = ConfirmPopupBuilder(owner.context as Activity)
        if (kind == 3) popup.setTitleRes(R.string.item_view_description_food_handling_popup_title)
        popup.description = text
        popup.setPositiveTextRes(R.string.allergens_popup_positive_button)
        popup.show()
    }
}
