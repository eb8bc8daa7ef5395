package app.address

/** What a confirm popup's positive button does. */
enum class PopupActions {
    CONFIRM,
}
