/*
 * Screen for editing one of the user's addresses, whose type comes from EditDataViewModel's saved
 * state. onCreate inflates the layout by hand and binds each required view, throwing if an id is
 * missing. It then sets the title from the address type, fills the fields from the stored address
 * of that type, and wires the click and text listeners. The sorted countries load in the view
 * model's scope into its lazy LiveData. Once observed, they build a country picker whose choice
 * updates countryCode and the toolbar action button. The back callback is added in onCreate and
 * removed in onDestroy.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.customview.InputFieldView
import app.binding.EditAddressViewBinding
import app.binding.ToolbarBinding
import evrilio.ImpactObserverFunction
import evrilio.EvriLioBackCallback
import java.util.Locale
import kotlinx.coroutines.launch
import app.rating.ImageLoader
import app.addressedit.AddressEditClickListener
import app.addressedit.AddressEditResultHandler
import app.addressedit.AddressFieldTextListener
import app.addressedit.AddressTypeMapping
import app.filters.ObserverWrapper
import styling.CheckoutConfig
import androidx.lifecycle.Observer
import app.checkout2.CountryPickerPopup

class EditAddressActivity : ImpactObserverFunction(5) {

    /**
     * Null until onCreate. Every access uses !!, so it must not be read before then.
     */
    var binding: EditAddressViewBinding? = null

    /**
     * The viewModels delegate is created on first use and kept across configuration changes. The
     * JvmName keeps its getter from clashing with getViewModel.
     */
    @get:JvmName("viewModelValue") val viewModel by viewModels<EditDataViewModel>()

    fun getViewModel(): EditDataViewModel = viewModel

    var bottomPickerDialog: CountryPickerPopup? = null

    /**
     * The ISO country code of the address being edited. It starts as viewModel.country and is
     * replaced by each pick.
     */
    var countryCode: String? = null

    val backPressedCallback = EvriLioBackCallback(5, this)

    private fun <T : View> View.findRequiredView(@IdRes id: Int): T {
        // The message gives the resource name of the missing id, not just its number.
        return findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    }

    fun setActionButtonVisible(visible: Boolean) {
        binding!!.toolbar.actionButton.isVisible = visible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is inflated without a parent. The root must be a ConstraintLayout, or the cast below
        // throws.
        val view = layoutInflater.inflate(R.layout.edit_address_view, null, false)
        val btnDeleteAddress = view.findRequiredView<TextView>(R.id.btnDeleteAddress)
        val countryField = view.findRequiredView<TextView>(R.id.countryField)
        val countryTitle = view.findRequiredView<TextView>(R.id.countryTitle)
        val toolbarView = view.findRequiredView<View>(R.id.editAddressToolbar)
        // The included toolbar has its own binding, built from its root view.
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val editAddressView = view.findRequiredView<ScrollView>(R.id.editAddressView)
        val addressField = view.findRequiredView<InputFieldView>(R.id.inputFieldAddress)
        val addressLineField = view.findRequiredView<InputFieldView>(R.id.inputFieldAddressLine)
        val cityField = view.findRequiredView<InputFieldView>(R.id.inputFieldCity)
        val postalCodeField = view.findRequiredView<InputFieldView>(R.id.inputFieldPostalCode)
        val provinceField = view.findRequiredView<InputFieldView>(R.id.inputFieldProvince)
        val rightIcon = view.findRequiredView<ImageView>(R.id.ivRightIcon)
        val itemStoreViewBinding = EditAddressViewBinding(
            view as ConstraintLayout,
            btnDeleteAddress,
            countryField,
            countryTitle,
            toolbarBinding,
            editAddressView,
            addressField,
            addressLineField,
            cityField,
            postalCodeField,
            provinceField,
            rightIcon,
        )
        binding = itemStoreViewBinding

        setContentView(itemStoreViewBinding.root)
        ImageLoader.setWindowColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        val addressType = viewModel.savedAddressType()
        // A missing type maps to -1. Otherwise the type's ordinal is mapped through
        // AddressTypeMapping, and 1, 2 and 3 choose the home, work and other titles. Any other
        // value leaves the title unchanged.
        when (if (addressType == null) -1 else AddressTypeMapping.enumSwitchMapping0[addressType.ordinal]) {
            1 -> binding!!.toolbar.titleText.text =
                getString(R.string.profile_edit_address_home_toolbar_title)

            2 -> binding!!.toolbar.titleText.text =
                getString(R.string.profile_edit_address_work_toolbar_title)

            3 -> binding!!.toolbar.titleText.text =
                getString(R.string.profile_edit_address_other_toolbar_title)

            else -> {}
        }
        // The action button stays hidden until an edit differs from the stored data.
        setActionButtonVisible(false)
        setupScreen()
        // Reading value creates the LiveData. LiveData hands its latest value to an observer once
        // that observer is active, so setting it before the observe call below loses nothing.
        viewModel.viewModelScope.launch {
            viewModel.lazyCountryList.value.setValue(viewModel.loadSortedCountries())
        }
        // A Locale with only a country shows that country's name in the default locale, for
        // example "DK" giving "Denmark" in English.
        val countryIso = viewModel.country?.let { Locale("", it) }
        countryField.text = countryIso?.displayCountry
        // When a stored address of this type exists, viewModel.country is already that address's
        // country, so this matches the field filled below.
        countryCode = viewModel.country
        // Only an existing address fills the fields, gets the red style on the delete button and
        // makes it clickable.
        viewModel.findAddressByType()?.let { add ->
            addressField.setText(add.address1)
            addressLineField.setText(add.address2)
            provinceField.setText(add.state)
            postalCodeField.setText(add.postalCode)
            cityField.setText(add.city)
            val country = add.country?.let { Locale("", it) }
            countryField.text = country?.displayCountry
            CheckoutConfig.setTextAppearance(btnDeleteAddress, R.style.Button_M_Red)
            btnDeleteAddress.setOnClickListener(AddressEditClickListener(this, 0))
        }
        countryField.setOnClickListener(AddressEditClickListener(this, 1))
        toolbarBinding.backButton.setOnClickListener(AddressEditClickListener(this, 2))
        toolbarBinding.actionButton.setOnClickListener(AddressEditClickListener(this, 3))
        // Each text listener gets its own field and this activity.
        addressField.setTextChangeListener(AddressFieldTextListener(addressField, this))
        addressLineField.setTextChangeListener(AddressFieldTextListener(addressLineField, this))
        provinceField.setTextChangeListener(AddressFieldTextListener(provinceField, this))
        postalCodeField.setTextChangeListener(AddressFieldTextListener(postalCodeField, this))
        cityField.setTextChangeListener(AddressFieldTextListener(cityField, this))
        viewModel.lazyCountryList.value.observe(
            this,
            Observer { countries -> onCountriesLoaded(countries) },
        )
        // Both observers are bound to this activity's lifecycle.
        viewModel.error.observe(this, ObserverWrapper(26, AddressEditResultHandler(this, 0)))
        viewModel.addressType.observe(this, ObserverWrapper(26, AddressEditResultHandler(this, 1)))
    }

    /** The countries have loaded: the country field opens them, and a picked one becomes the address's country. */
    fun onCountriesLoaded(countries: Any?) {
        // countries must be a List; anything else throws here. Its elements are used as Locale
        // values.
        @Suppress("UNCHECKED_CAST")
        bottomPickerDialog = CountryPickerPopup(this, countries as List<Locale>) { picked ->
            binding!!.countryField.text = picked.displayCountry
            countryCode = picked.country
            // Example: the stored address is "DK". Picking "SE" shows the button, and picking "DK"
            // again hides it. With no stored address the comparison is against null, so any pick
            // shows it.
            setActionButtonVisible(picked.country != viewModel.findAddressByType()?.country)
        }
    }

    override fun onDestroy() {
        // The back callback is removed before the activity is torn down.
        backPressedCallback.remove()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
