package app.browse

/** The filters as they were applied: one map of filter name to value per filter group. */
class AppFilters(val filterMaps: List<Map<String, Any>>)
