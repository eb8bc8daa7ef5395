package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks the user to confirm their age before Browse shows age-restricted offers. */
class AgeConformBottomSheet : BottomSheetDialogFragment() {
    private var conformListener: (() -> Unit)? = null
    private var dismissListener: ((DialogFragment) -> Unit)? = null

    /** [listener] runs when the user confirms their age; the sheet then closes. */
    fun setConformListener(listener: () -> Unit) {
        conformListener = listener
    }

    /** [listener] runs when the user declines; it receives the sheet to close it. */
    fun setOnDismissListener(listener: (DialogFragment) -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.age_conform_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ageConformButton).setOnClickListener {
            conformListener?.invoke()
            dismiss()
        }
        view.findViewById<View>(R.id.ageConformCancel).setOnClickListener {
            val listener = dismissListener
            if (listener != null) listener(this) else dismiss()
        }
    }

    companion object {
        const val TAG = "AgeConformBottomSheet"
    }
}
