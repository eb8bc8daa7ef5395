/*
 * A full-screen, non-cancelable dialog that hosts the address steps of checkout in its child
 * fragment container. On view creation it loads AddressFormFragment with the current item, the
 * saved address and one argument for each field spec. It then observes address validation with tag
 * 1, which moves forward to the order overview on a true result. showParcelFragment slides the
 * form back in, preferring a pending address, and passes any stored validation response along.
 */
package app.checkout2

import address.AddressFormFragment
import app.checkout2.CheckoutViewListener
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.databinding.CheckoutOrderParcelContainerBinding
import insets.disableSystemGesture

class ManufactureDialog(val listener: EmbeddedCheckoutFragment) : DialogFragment(),
    CheckoutViewListener,
    Direction {

    var binding: CheckoutOrderParcelContainerBinding? = null
    /**
     * This view model is scoped to the activity, so its addresses and validation state are shared
     * beyond this dialog.
     */
    val viewModel by activityViewModels<EmbeddedCheckoutViewModel>()
    /**
     * The overlay is built only on first access to value, since requireContext() throws before the
     * fragment is attached.
     */
    val lazyArgs = lazy {
        LoadingOverlay(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
    }

    /**
     * The pre-R branch restores the light status-bar flag that onViewCreated clears.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.disableSystemGesture()
        } else {
            activity?.window?.decorView?.apply {
                systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return CheckoutOrderParcelContainerBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.disableSystemGesture()
        } else {
            activity?.window?.decorView?.apply {
                // The light status-bar flag is cleared while the dialog is up.
                systemUiVisibility =
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        isCancelable = false
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.beginTransaction()
        // Set data for the add address fragment
        val parcelFragment = AddressFormFragment()
        val arguments = Bundle()
        arguments.putParcelable("item", viewModel.currentItem())
        viewModel.userAddress?.let {
            arguments.putParcelable("userAddress", it)
        }
        viewModel.addressFieldSpecs?.forEach {
            // Each spec is stored under its own field name. If two specs share a name, the later
            // one wins.
            arguments.putParcelable(it.fieldName.toString(), it)
        }
        parcelFragment.arguments = arguments
        fragment.replace(R.id.fragment_container, parcelFragment, null)
        fragment.commit()
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed. Tag 1
        // selects the Boolean branch of the callback.
        viewModel.addressValidation.observe(viewLifecycleOwner, AddressValidationCallback(this, 1))
    }

    fun showParcelFragment() {
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.beginTransaction()
        val parcelFragment = AddressFormFragment()
        val arguments = Bundle()
        arguments.putParcelable("item", viewModel.currentItem())
        // A pending address takes priority and is consumed, so it is used only once. Without one,
        // the saved userAddress is passed. With neither, the key is absent.
        viewModel.pendingAddress?.let {
            arguments.putParcelable("userAddress", it)
            viewModel.pendingAddress = null
        } ?: viewModel.userAddress?.let {
            arguments.putParcelable("userAddress", it)
        }
        viewModel.validationResponse?.let {
            arguments.putParcelable("validationResponse", it)
        }
        parcelFragment.arguments = arguments
        // The form slides in from the left, the reverse of the right-to-left slide used when
        // moving forward to the order overview.
        fragment.setCustomAnimations(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right,
            0,
            0
        )
        fragment.replace(R.id.fragment_container, parcelFragment, null)
        fragment.commit()
    }
}
