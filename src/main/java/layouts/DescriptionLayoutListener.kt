package layouts

import android.view.View
import android.view.ViewTreeObserver
import app.binding.DescriptionModuleBinding

/**
 * Kind 2: once the description module is laid out, the read-more chevron shows only when the
 * description text is longer than the lines it may show. Runs once.
 */
class DescriptionLayoutListener(
    val view: View,
    val target: Any,
    val binding: DescriptionModuleBinding,
    val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val text = binding.descriptionText
        binding.expandButton.visibility = if (text.lineCount > text.maxLines) View.VISIBLE else View.GONE
    }
}
