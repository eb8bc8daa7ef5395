package app.observers

import android.view.View
import androidx.lifecycle.Observer
import app.checkout2.CountryPickerPopup
import app.login.terms.TermsBottomSheetFragment
import app.rating.ImageLoader
import com.app.tgtg.model.remote.Country

/** LiveData observer of a screen; the kind picks the screen and what it does with the value. */
class IndexedObserver(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // The terms sheet's countries: the picker offers them and the default one is shown. An
            // empty list is a failed load, which the sheet's error event reports.
            2 -> {
                val fragment = target as TermsBottomSheetFragment
                @Suppress("UNCHECKED_CAST")
                val countries = value as ArrayList<Country>
                fragment.binding!!.loading.visibility = View.GONE
                if (countries.isNotEmpty()) {
                    fragment.popup = CountryPickerPopup(fragment.requireActivity(), countries) { picked ->
                        TermsBottomSheetFragment.updateCountry(fragment, picked)
                    }
                    TermsBottomSheetFragment.updateCountry(fragment, ImageLoader.findDefaultCountry(fragment.requireContext(), countries))
                }
            }
        }
    }
}
