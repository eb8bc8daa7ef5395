package tracking

/** Older name of [AnalyticsParam], still used by some callers. */
typealias AnalyticsParameter = AnalyticsParam
