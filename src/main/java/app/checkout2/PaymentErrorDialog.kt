/*
 * Shows a full-screen payment error dialog whose title, message and button text come from the
 * fragment arguments. onCreateView inflates the layout and keeps its five child views in a binding
 * until onDestroyView clears it. onViewCreated fills those views, so it depends on that binding
 * being set. Pressing OK dismisses the dialog, and dismissal is then reported to the host activity
 * if it implements DismissCallback.
 */
package app.checkout2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import databinding.PaymentErrorBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import contracts.DismissCallback

class PaymentErrorDialog : DialogFragment() {

    var binding: PaymentErrorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied here because it only takes effect if set before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val mView = inflater.inflate(R.layout.payment_error, container, false)
        // Look up every required child; the last id tried is the one reported when missing
        var missingId = R.id.description
        // For example, when description, errorImage and guide50 are found but okBtn is not, the
        // nesting stops there and the exception below names okBtn's resource.
        val description = findChildViewById(mView, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.errorImage
            val errorImage = findChildViewById(mView, R.id.errorImage) as LottieAnimationView?
            if (errorImage != null) {
                missingId = R.id.guide50
                val guide50 = findChildViewById(mView, R.id.guide50) as Guideline?
                if (guide50 != null) {
                    missingId = R.id.okBtn
                    val okBtn = findChildViewById(mView, R.id.okBtn) as Button?
                    if (okBtn != null) {
                        missingId = R.id.title
                        val title = findChildViewById(mView, R.id.title) as TextView?
                        if (title != null) {
                            // The root is cast to ConstraintLayout, so the layout's top-level
                            // element has to be one.
                            val newBinding = PaymentErrorBinding(
                                mView as ConstraintLayout, description, errorImage, guide50,
                                okBtn, title, 11
                            )
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the message uses the resource name
        // rather than the numeric id.
        val resourceName = mView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // may still be kept.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val hostActivity = activity
        if (hostActivity is DismissCallback) {
            hostActivity.dismissPaymentFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Setting the layout once the dialog is showing stretches its window to fill the
            // screen in both directions.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Title and button text are read with getInt as string resource ids. A missing title
        // blanks the field, while a missing message leaves the layout's own text in place.
        if (requireArguments()["title"] != null) {
            (binding!!.title as TextView).text = requireActivity().getString(requireArguments().getInt("title"))
        } else {
            (binding!!.title as TextView).text = ""
        }
        // A "message" resource id wins over a literal "message_text" string when both are present.
        if (requireArguments()["message"] != null) {
            (binding!!.description as TextView).text = requireActivity().getString(requireArguments().getInt("message"))
        } else if (requireArguments()["message_text"] != null) {
            (binding!!.description as TextView).text = requireArguments().getString("message_text")
        }
        if (requireArguments()["button_text"] != null) {
            (binding!!.okBtn as Button).setText(requireArguments().getInt("button_text"))
        }
        requireArguments().getBoolean("close_on_dismiss", false)
        (binding!!.okBtn as Button).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * This has the same value as DialogFragment's own STYLE_NORMAL and is the mode passed to
         * setStyle.
         */
        const val STYLE_NORMAL = 0
    }
}
