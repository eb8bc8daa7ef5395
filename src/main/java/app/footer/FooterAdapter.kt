/*
 * A RecyclerView adapter with at most one row, a centred spinner, whose presence follows
 * isLoading. showLoading and clear flip that flag and report a single insertion or removal at
 * position 0, so a list placed before it can show the row at its end while the next page loads.
 */
package app.footer

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** The end of a paged list: one progress row while the next page loads, nothing otherwise. */
class FooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isLoading: Boolean = false
        private set

    fun showLoading() {
        // Repeated calls return early, so the adapter never reports an insertion that getItemCount
        // does not reflect.
        if (isLoading) return
        isLoading = true
        notifyItemInserted(0)
    }

    /** Removes the progress row. */
    fun clear() {
        if (!isLoading) return
        isLoading = false
        notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (isLoading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is built in code, full width, with a wrap-content height that keeps it as tall
        // as the spinner.
        val row = FrameLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        row.addView(
            ProgressBar(parent.context),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
