package app.login.state

/** The sign-in service a third-party user comes from. */
enum class LoginType {
    GOOGLE,
    FACEBOOK,
}
