package app.db.converters

import com.app.tgtg.model.remote.order.OrderState

/** Room type converters of the order tables: enums are stored by name. */
class OrderConverters {
    companion object {
        /** Null for a null column; a name this app does not know throws IllegalArgumentException. */
        @JvmStatic
        fun parseOrderState(value: String?): OrderState? = value?.let { OrderState.valueOf(it) }
    }
}
