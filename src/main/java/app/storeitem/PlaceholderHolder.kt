package app.storeitem

import app.binding.AboutBaseBinding
import app.holders.BasePlaceholderHolder

class PlaceholderHolder constructor(
    private val binding: AboutBaseBinding, private val callback: PaymentStateMapping
) : BasePlaceholderHolder(binding, callback) {

    companion object {
        /**
         * View type constant; it shares the value 0 with DiscoverItemViewHolder.TYPE.
         */
        const val TYPE = 0
    }
}
