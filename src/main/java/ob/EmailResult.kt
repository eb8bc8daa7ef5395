package ob

import mb.StatusCode

/** The outcome of an email change request of the edit-data screen. */
data class EmailResult(val success: Boolean, val resultCode: StatusCode.EmailSuccess? = null)
