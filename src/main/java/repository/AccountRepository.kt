package repository

import android.content.Context
import app.api.ApiService
import app.db.orders.AccountDatabase
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import okhttp3.ResponseBody
import java.util.Locale

/** Account data that is not the user profile itself, such as the countries a user can pick. */
class AccountRepository(
    private val context: Context,
    private val api: ApiService,
    private val accountDatabase: AccountDatabase,
) {
    /** The countries of the world, named in the device language. */
    suspend fun getCountries(): CountryList {
        val language = context.resources.configuration.locales[0] ?: Locale.getDefault()
        return CountryList(Locale.getISOCountries().map { iso -> Locale("", iso) }, language)
    }

    suspend fun selfOnboard(request: SelfOnboardRequest): Result<ResponseBody> = apiCall { api.selfOnboard(request) }

    class CountryList(val countries: List<Locale>, private val language: Locale) {
        /** Sorted by the country name shown to the user. */
        val sortedCountries: List<Locale>
            get() = countries.sortedBy { it.getDisplayCountry(language) }
    }
}
