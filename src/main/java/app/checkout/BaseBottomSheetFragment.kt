package app.checkout

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dialog.CheckoutDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets. [sheetId] tells the sheets apart. Their view models come from
 * the hosting activity's factory, and the dialog is a CheckoutDialog, whose back presses go
 * through its OnBackPressedDispatcher.
 */
open class BaseBottomSheetFragment(val sheetId: Int) : BottomSheetDialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = CheckoutDialog(requireContext(), theme)
}
