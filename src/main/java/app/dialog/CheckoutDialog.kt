package app.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet dialog of the checkout; back presses go through its dispatcher. */
open class CheckoutDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
