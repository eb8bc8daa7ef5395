package common

/** Actions MainActivity reads from its "ACTION" extra. */
enum class MainAction {
    FORCE_SHOW_DISCOVER
}
