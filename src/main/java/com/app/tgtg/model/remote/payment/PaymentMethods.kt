package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** One way to pay offered for an item: a new method of a provider, or one the user saved. */
@Serializable
data class PaymentMethods(
    val paymentType: PaymentType? = null,
    val paymentProvider: String? = null,
    /** "adyenPaymentMethod", "adyenSavedPaymentMethod", ... */
    val providerType: String? = null,
    /** The provider's own JSON description of the method. */
    val adyenPayload: String? = null,
    val displayValue: String? = null,
    val cardIdentifier: String? = null,
    val recurringInfo: RecurringInfo? = null,
    val icons: PaymentMethodIcons? = null,
    val isPreferred: Boolean = false,
    /** A saved card that asks for its postal code again. */
    val showZipcode: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JSON.encodeToString(serializer(), this))
    }

    companion object {
        private val JSON = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethods> {
            override fun createFromParcel(source: Parcel): PaymentMethods =
                JSON.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
        }
    }
}

/** A method the user can pay with again without entering it. */
@Serializable
data class RecurringInfo(
    val recurringId: String? = null,
    val displayName: String? = null,
    val lastFourDigits: String? = null,
    /** How many items the user can still get with it (vouchers). */
    val itemsLeft: Int = 0,
) {
    /** What the pay button shows for it: the last card digits, or the account name. */
    fun getDisplayValue(paymentType: PaymentType): String =
        if (paymentType == PaymentType.CREDITCARD && lastFourDigits != null) "•••• $lastFourDigits"
        else displayName ?: lastFourDigits.orEmpty()
}

@Serializable
data class PaymentMethodIcons(val smallIcons: List<PaymentMethodIcon>? = null, val largeIcons: List<PaymentMethodIcon>? = null)

@Serializable
data class PaymentMethodIcon(val url: String? = null)
