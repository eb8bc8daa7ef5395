package app.text

import android.widget.TextView

object TextFormatting {
    /**
     * Shows [format] filled with the first [count] of [args] in [view]. [expression] names the
     * call for error messages.
     */
    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, format: String, expression: String, view: TextView) {
        val text = try {
            String.format(format, *args.copyOf(count))
        } catch (e: java.util.IllegalFormatException) {
            throw IllegalArgumentException("$expression failed for \"$format\"", e)
        }
        view.text = text
    }
}
