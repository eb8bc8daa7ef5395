package tabs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** Which tab of a tab row is selected. */
class TabState(selected: Int = 0) {
    var selected by mutableIntStateOf(selected)
}
