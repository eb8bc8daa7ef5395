package app.login.state

/** A third-party account: the service, the authorization code it gave and the user's name there. */
data class SocialLoginData(
    val loginType: LoginType,
    val authorizationCode: String,
    val name: String? = null,
) : java.io.Serializable
