package filters

import androidx.annotation.StringRes

/** One option of a row of filter chips, labelled by [titleRes]. */
class FilterOption(@StringRes val titleRes: Int)
