/*
 * Builds one payment-option icon by inflating a layout into this LinearLayout and filling its
 * ImageView from either a drawable resource or an image URL.
 */
package app.checkout2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import app.rating.ImageLoader

class PaymentOptionIconView : LinearLayout {

    val icon: ImageView

    /**
     * Both of these constructors delegate to the single-argument one, so icon is assigned before
     * setIcon runs.
     */
    constructor(context: FragmentActivity, iconUrl: String?) : this(context) {
        setIcon(iconUrl)
    }

    constructor(context: FragmentActivity, drawableRes: Int) : this(context) {
        setIcon(drawableRes)
    }

    constructor(context: FragmentActivity) : super(context) {
        val mView: View = inflate(context, R.layout.payment_option_icon_list_item, this)
        icon = mView.findViewById(R.id.icon)
    }

    private fun setIcon(drawableRes: Int) { icon.setImageResource(drawableRes) }

    /**
     * A null URL leaves the image empty.
     */
    private fun setIcon(iconUrl: String?) { iconUrl?.let { ImageLoader.load(it, icon) } }
}
