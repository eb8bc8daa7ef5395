package storeinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.item.StoreInformation

/** The store page's address row; tapping it opens the map. */
class StoreAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(store: StoreInformation) {
        text = listOfNotNull(store.storeLocation.address.streetAddress, store.storeLocation.address.city).joinToString(", ")
    }
}

/** The store page's website row; tapping it opens the website. Hidden when the store has none. */
class StoreWebsiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(store: StoreInformation) {
        text = store.website
        visibility = if (store.website.isNullOrBlank()) GONE else VISIBLE
    }
}

/** The store page's location row (the place description); tapping it opens the map. */
class StoreLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(store: StoreInformation) {
        text = store.storeLocation.information ?: store.storeLocation.address.streetAddress
    }
}
