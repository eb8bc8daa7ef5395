package util

/** Parsing of the coded values the API sends as text. */
object StringFormatter {
    /** The referral acceptance state's number; 0 when it is not a number. */
    @JvmStatic
    fun parseAcceptanceState(state: String): Int = state.trim().toIntOrNull() ?: 0
}
