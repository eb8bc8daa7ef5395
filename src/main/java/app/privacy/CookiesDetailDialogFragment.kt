/*
 * Dialog that shows the details of one consent category. onCreateView inflates the
 * ToolbarBaseBinding, onViewCreated reads the ConsentCategory stored under Details and fills
 * detailsContainer, and onStart resizes the window. For each purpose the container receives, in
 * order: a header, an optional storage description, one bullet per text id, one view per service,
 * and one bullet per data point. When the fragment has no arguments at all, it shows a generic
 * error toast and dismisses itself.
 */
package app.privacy

import extensions.dpToPx
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.ToolbarBaseBinding
import app.rating.ImageLoader
import com.app.tgtg.R
import consent.ConsentCategory
import evrilio.BulletTextView
import evrilio.ConsentServiceView
import evrilio.StorageDescriptionView
import styles.TextStyles

class CookiesDetailDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and read with !! later, so the view code below relies on onCreateView
     * having run first.
     */
    var binding: ToolbarBaseBinding? = null

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Reads the default display of the window service into a new DisplayMetrics; onStart uses its
     * pixel width and height.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService("window") as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(metrics)

        return metrics
    }

    /**
     * Builds the bold green text used both for the category description and for each purpose
     * title, with 16 dp margins on the left, top and right and 6 dp below.
     */
    fun createHeaderView(headerId: Int): TextView {
        val headerTextView = TextView(requireActivity())
        headerTextView.setText(headerId)
        TextStyles.setTextAppearance(headerTextView, R.style.Body1_Bold_Green)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            16.dpToPx(),
            16.dpToPx(),
            16.dpToPx(),
            6.dpToPx()
        )

        headerTextView.layoutParams = layoutParams
        return headerTextView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // Sizes the window to 90% of each screen dimension, truncated to whole pixels: a 1080 by
        // 2400 display gives a 972 by 2160 dialog. Both window calls are skipped when the dialog
        // or its window is null.
        val height = (getDisplayMetrics(requireContext()).heightPixels * 0.9).toInt()
        val width = (getDisplayMetrics(requireContext()).widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If Details is missing, data is null: the container is still cleared, but nothing is
            // added, the title is not set and no error is shown.
            val data = it.getParcelable<ConsentCategory>("Details")

            val viewContainer = binding!!.detailsContainer
            // Cleared first, so that building the views again does not add duplicate rows.
            viewContainer.removeAllViews()

            data?.also { category ->
                binding!!.title.setText(category.titleRes)
                // The category description uses the same header style as the purpose titles.
                viewContainer.addView(createHeaderView(category.descriptionRes))

                category.purposes.forEach { purpose ->
                    viewContainer.addView(createHeaderView(purpose.titleRes))
                    purpose.storageDescription?.also { description ->
                        viewContainer.addView(
                            StorageDescriptionView(requireActivity()).apply {
                                setContent(
                                    description
                                )
                            }
                        )
                    }

                    purpose.textIds?.forEach { descriptionTextId ->
                        viewContainer.addView(
                            BulletTextView(
                                requireActivity()
                            ).apply {
                                setTitle(
                                    descriptionTextId
                                )
                            }
                        )
                    }

                    purpose.services?.forEach { service ->
                        viewContainer.addView(
                            ConsentServiceView(
                                requireActivity()
                            ).apply {
                                setContent(
                                    service
                                )
                            }
                        )
                    }
                    // Each data point becomes one bullet whose HTML puts the name in bold before
                    // the description. The strings are inserted as they are, so any markup in them
                    // is parsed as well.
                    purpose.dataPoints?.forEach { dataPoint ->
                        viewContainer.addView(
                            BulletTextView(
                                requireActivity()
                            ).apply {
                                setContent(
                                    ImageLoader.htmlToSpanned(
                                        "<b>${
                                            requireContext().getString(
                                                dataPoint.nameRes
                                            )
                                        }</b> ${
                                            requireContext().getString(
                                                dataPoint.descriptionRes
                                            )
                                        }"
                                    )
                                )
                            }
                        )
                    }
                }
                viewContainer.requestLayout()
            }
            // Makes the let block return Unit instead of the result of data?.also, which is null
            // when Details is missing; without it, the run fallback would also fire in that case.
            return@let

        } ?: run {
            // Reached only when arguments is null.
            Toast.makeText(
                requireContext(),
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }
        // Set on both paths, including after dismiss has already been called.
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
