package mb

/** Result codes of the edit-data screen. */
object StatusCode {
    enum class EmailSuccess { PENDING_EMAIL, EMAIL_UPDATED, OTP_VERIFICATION_SUCCESS }
}
