package app.data

import app.db.orders.AccountState
import com.app.tgtg.MainApplication

/** The signed-in user's data as the Discover screen reads it. */
class UserDataManager {
    /** The service data of the app settings the server sent last, such as the panic message. */
    val categoriesTagsData: CategoriesTagsData
        get() = CategoriesTagsData(MainApplication.instance.component.checkoutConfigHolderProvider.get().appSettings.value?.panicMessage)

    fun hasPanicMessage(): Boolean = !categoriesTagsData.panicMessage.isNullOrBlank()

    /** A signed-in user whose e-mail address is not verified yet. */
    fun hasVerifyEmailMessage(): Boolean = AccountState.currentUser().let { it.userId != null && !it.isUserEmailVerified }
}

/** Service data shown across the app, such as the panic message banner. */
class CategoriesTagsData(val panicMessage: String? = null)
