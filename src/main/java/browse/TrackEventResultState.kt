package browse

/** Outcome of a browse search, tracked as the STATE parameter. */
enum class TrackEventResultState(val value: String) {
    RESULTS("Results"),
    NO_RESULTS("No_Results"),
    ERROR("Error")
}
