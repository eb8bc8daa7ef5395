/*
 * Builds the delivery address form in code: one input per field spec in spec order, prefilled from
 * a suggested or saved address, then a continue button. On submit, blank required inputs get an
 * error. Once all are filled, the parent dialog's loading overlay is shown and the shared checkout
 * view model validates the entered address. The fields map links each spec to its input, and both
 * the check and the built address read from it.
 */
package address

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.checkout2.AddressValidationCallback
import app.checkout2.LoadingOverlay
import app.checkout2.ManufactureDialog
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

/**
 * The delivery address step of the parcel checkout, shown inside ManufactureDialog. Arguments:
 * "item", an optional "userAddress" to prefill, "validationResponse" when the last address was
 * not accepted, and an AddressFieldSpec under each field's name.
 */
class AddressFormFragment : Fragment() {

    val viewModel by activityViewModels<EmbeddedCheckoutViewModel>()
    /**
     * Holds only the fields on the form, in insertion order. Fields that are absent come out null
     * in enteredAddress.
     */
    val fields = LinkedHashMap<AddressField, EditText>()
    var specs: List<AddressFieldSpec> = emptyList()
    /**
     * Taken from the item's pickup country. It chooses the default specs and is sent as the
     * address country.
     */
    var countryCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val item = args.getParcelable<Item>("item")
        countryCode = item?.store?.storeLocation?.address?.pickupCountry?.isoCode
        // Specs passed in the arguments win, in enum order. Defaults are built only when none are
        // given: NL gives street name, house number and addition, and a missing country falls back
        // to two address lines.
        specs = AddressField.values().mapNotNull { args.getParcelable<AddressFieldSpec>(it.toString()) }
            .ifEmpty { countryCode?.let { AddressFieldSpec.forCountry(it) } ?: AddressFieldSpec.forCountry("") }
        val response = args.getParcelable<UserAddressValidationResponse>("validationResponse")
        // A server suggestion takes priority over the saved address. A validation answer without a
        // suggestion falls back to the saved one.
        val prefill = response?.suggestedAddress ?: args.getParcelable<UserAddress>("userAddress")

        val context = requireContext()
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 16dp to pixels, for example 48 px at density 3.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        form.addView(TextView(context).apply { setText(R.string.mnu_checkout_address_title) })
        // Shown only after a rejected validation: a suggestion note when one came back, otherwise
        // an invalid-address note.
        if (response != null) {
            form.addView(TextView(context).apply {
                setText(
                    if (response.suggestedAddress != null) R.string.mnu_checkout_address_suggestion
                    else R.string.mnu_checkout_address_invalid
                )
            })
        }
        for (spec in specs) {
            val input = EditText(context).apply {
                hint = getString(labelOf(spec.fieldName))
                inputType = inputTypeOf(spec.fieldName)
                // A null value leaves the input empty.
                setText(prefill?.let { valueOf(it, spec.fieldName) })
            }
            fields[spec.fieldName] = input
            form.addView(input)
        }
        form.addView(Button(context).apply {
            setText(R.string.mnu_checkout_address_continue_btn)
            setOnClickListener { submit() }
        })
        return ScrollView(context).apply { addView(form) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A rejected address comes back to the dialog, which shows this form again with the answer.
        (parentFragment as? ManufactureDialog)?.let {
            viewModel.addressRejected.observe(viewLifecycleOwner, AddressValidationCallback(it, 0))
        }
    }

    fun submit() {
        var complete = true
        // Every spec is checked before returning, so all blank required inputs show their error at
        // once. Text of only whitespace counts as blank.
        for (spec in specs) {
            val input = fields[spec.fieldName] ?: continue
            if (spec.required && input.text.isNullOrBlank()) {
                input.error = getString(R.string.mnu_checkout_address_required)
                complete = false
            }
        }
        if (!complete) return
        val dialog = parentFragment as? ManufactureDialog
        (dialog?.lazyArgs?.value as LoadingOverlay?)?.showAnchoredTo(view)
        viewModel.validateAddress(enteredAddress())
    }

    fun enteredAddress(): UserAddress {
        // Text is trimmed and blank becomes null, so "  12 " gives "12" and "   " gives null.
        fun text(field: AddressField): String? = fields[field]?.text?.toString()?.trim()?.ifEmpty { null }
        return UserAddress(
            name = text(AddressField.NAME),
            email = text(AddressField.EMAIL),
            phoneCountryCode = text(AddressField.PHONE_COUNTRY_CODE),
            phone = text(AddressField.PHONE),
            address1 = text(AddressField.ADDRESS1),
            address2 = text(AddressField.ADDRESS2),
            city = text(AddressField.CITY),
            state = text(AddressField.STATE),
            postalCode = text(AddressField.POSTAL_CODE),
            country = countryCode,
            streetName = text(AddressField.STREET_NAME),
            houseNumber = text(AddressField.HOUSE_NUMBER),
            houseNumberAddition = text(AddressField.HOUSE_NUMBER_ADDITION),
        )
    }

    /**
     * The when is exhaustive, so a new AddressField will not compile until it is mapped here and
     * in labelOf.
     */
    private fun valueOf(address: UserAddress, field: AddressField): String? = when (field) {
        AddressField.NAME -> address.name
        AddressField.EMAIL -> address.email
        AddressField.PHONE_COUNTRY_CODE -> address.phoneCountryCode
        AddressField.PHONE -> address.phone
        AddressField.ADDRESS1 -> address.address1
        AddressField.ADDRESS2 -> address.address2
        AddressField.STREET_NAME -> address.streetName
        AddressField.HOUSE_NUMBER -> address.houseNumber
        AddressField.HOUSE_NUMBER_ADDITION -> address.houseNumberAddition
        AddressField.POSTAL_CODE -> address.postalCode
        AddressField.CITY -> address.city
        AddressField.STATE -> address.state
    }

    private fun labelOf(field: AddressField): Int = when (field) {
        AddressField.NAME -> R.string.mnu_checkout_address_name
        AddressField.EMAIL -> R.string.mnu_checkout_address_email
        AddressField.PHONE_COUNTRY_CODE -> R.string.mnu_checkout_address_phone_country_code
        AddressField.PHONE -> R.string.mnu_checkout_address_phone
        AddressField.ADDRESS1 -> R.string.mnu_checkout_address_address1
        AddressField.ADDRESS2 -> R.string.mnu_checkout_address_address2
        AddressField.STREET_NAME -> R.string.mnu_checkout_address_street_name
        AddressField.HOUSE_NUMBER -> R.string.mnu_checkout_address_house_number
        AddressField.HOUSE_NUMBER_ADDITION -> R.string.mnu_checkout_address_house_number_addition
        AddressField.POSTAL_CODE -> R.string.mnu_checkout_address_postal_code
        AddressField.CITY -> R.string.mnu_checkout_address_city
        AddressField.STATE -> R.string.mnu_checkout_address_state
    }

    private fun inputTypeOf(field: AddressField): Int = when (field) {
        // These choose the keyboard. Every other field gets a postal-address text keyboard.
        AddressField.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        AddressField.PHONE, AddressField.PHONE_COUNTRY_CODE -> InputType.TYPE_CLASS_PHONE
        AddressField.NAME -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
    }
}
