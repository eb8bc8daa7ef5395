package core

import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.UserData

/** The signed-in user, as the app's user repository holds it. */
object UserManager {
    @JvmStatic
    fun getUser(): UserData = MainApplication.instance.component.checkoutConfigHolderProvider.get().getUser()
}

/** Whether the user is a business account. */
val UserData.isBusiness: Boolean
    get() = businessUser
