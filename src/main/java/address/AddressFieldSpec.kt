package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

enum class AddressField {
    NAME, EMAIL, PHONE_COUNTRY_CODE, PHONE, ADDRESS1, ADDRESS2, STREET_NAME, HOUSE_NUMBER,
    HOUSE_NUMBER_ADDITION, POSTAL_CODE, CITY, STATE
}

/** One field the address form shows, and whether it must be filled in. */
@Parcelize
data class AddressFieldSpec(val fieldName: AddressField, val required: Boolean) : Parcelable {

    companion object {
        /**
         * The fields for a delivery in [countryCode]: NL and BE addresses use a street name and
         * house number, other countries two address lines, and Italian ones add the state.
         */
        fun forCountry(countryCode: String): List<AddressFieldSpec> {
            val fields = ArrayList<AddressFieldSpec>()
            fields.add(AddressFieldSpec(AddressField.NAME, true))
            fields.add(AddressFieldSpec(AddressField.EMAIL, true))
            fields.add(AddressFieldSpec(AddressField.PHONE_COUNTRY_CODE, false))
            fields.add(AddressFieldSpec(AddressField.PHONE, false))
            if (countryCode == "NL" || countryCode == "BE") {
                fields.add(AddressFieldSpec(AddressField.STREET_NAME, true))
                fields.add(AddressFieldSpec(AddressField.HOUSE_NUMBER, true))
                fields.add(AddressFieldSpec(AddressField.HOUSE_NUMBER_ADDITION, false))
            } else {
                fields.add(AddressFieldSpec(AddressField.ADDRESS1, true))
                fields.add(AddressFieldSpec(AddressField.ADDRESS2, false))
            }
            fields.add(AddressFieldSpec(AddressField.POSTAL_CODE, true))
            fields.add(AddressFieldSpec(AddressField.CITY, true))
            if (countryCode == "IT") fields.add(AddressFieldSpec(AddressField.STATE, true))
            return fields
        }
    }
}
