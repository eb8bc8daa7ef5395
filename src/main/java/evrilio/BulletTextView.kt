/*
 * Custom ConstraintLayout holding an inflated bullet-text layout: setContent puts a Spanned body
 * in tvBody and shows it, and two setTitle overloads store a plain or resource-resolved title on
 * the binding.
 */
package evrilio

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BulletTextViewBinding
import viewext.setVisible

class BulletTextView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context) {

    /**
     * Assigned in init, so it is ready before any setter runs.
     */
    lateinit var binding: BulletTextViewBinding

    init {
        binding = BulletTextViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setContent(body: Spanned) {
        binding.tvBody.text = body

        binding.tvBody.setVisible(true)
    }

    fun setTitle(title: String?) {
        binding.title = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.title = context.getString(titleRes)
    }
}
