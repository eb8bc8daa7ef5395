package app.db.converters

import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import org.json.JSONArray

/** Room type converters of the order tables: enums are stored by name, lists of text as a JSON array. */
class OrderConverters {
    companion object {
        /** Null for a null column; a name this app does not know throws IllegalArgumentException. */
        @JvmStatic
        fun parseOrderState(value: String?): OrderState? = value?.let { OrderState.valueOf(it) }

        /** A null column is an unknown packaging option. */
        @JvmStatic
        fun toPackagingOptions(value: String?): PackagingOptions = value?.let { PackagingOptions.valueOf(it) } ?: PackagingOptions.UNKNOWN

        @JvmStatic
        fun toPaymentState(value: String?): PaymentState? = value?.let { PaymentState.valueOf(it) }

        @JvmStatic
        fun toCancellingEntity(value: String?): CancellingEntity? = value?.let { CancellingEntity.valueOf(it) }

        @JvmStatic
        fun toStringList(value: String?): ArrayList<String>? = value?.let { text ->
            val array = JSONArray(text)
            (0 until array.length()).mapTo(ArrayList()) { array.getString(it) }
        }

        @JvmStatic
        fun fromStringList(list: List<String>?): String? = list?.let { JSONArray(it).toString() }
    }
}
