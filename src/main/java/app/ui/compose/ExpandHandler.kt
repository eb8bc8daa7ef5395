package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether an expander row shows its content. */
class ExpandHandler(expanded: Boolean = false) {
    var expanded by mutableStateOf(expanded)
}
