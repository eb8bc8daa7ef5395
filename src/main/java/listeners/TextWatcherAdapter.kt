package listeners

import android.text.Editable
import android.text.TextWatcher

/** Text watcher that hands each changed text to onTextChanged. */
class TextWatcherAdapter(private val onTextChanged: (CharSequence?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
