// Stands in for the app's real backend: a local MockWebServer answering the app's REST calls from BackendState.
package backend

import android.content.Context
import com.app.tgtg.model.remote.Server
import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress

class BackendServer(val state: BackendState = BackendState.load()) {
    private val server = MockWebServer().apply { dispatcher = BackendDispatcher(state) }

    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return baseUrl()
    }

    fun baseUrl(): String = "http://127.0.0.1:${server.port}/"

    fun shutdown() = server.shutdown()

    fun pointAppAt(context: Context) = pointAppAt(context, baseUrl())

    fun lastPinFor(email: String): String? = synchronized(state) {
        state.mailbox.lastOrNull { it.to.equals(email, ignoreCase = true) }?.pin
    }

    /** Lets every access token expire, so the next call must refresh. */
    fun expireAccessTokens() = synchronized(state) {
        state.sessionsByAccess.values.forEach { it.accessExpiresAt = 0L }
    }

    /** Marks a payment paid; until then every payment answers UNPAID. */
    fun setPaymentPaid(paymentId: String) = synchronized(state) { state.markPaid(paymentId) }

    fun setServerMessage(url: String?, blockApp: Boolean = false) = synchronized(state) {
        state.serverMessage = url?.let { ServerMessageRecord(it, blockApp) }
    }

    val requestCount: Int
        get() = server.requestCount

    companion object {
        const val PREFERENCES = "TGTGas.PREF"
        const val CURRENT_SERVER = "currentServer"
        const val ADYEN_SERVER = "adyenServer"

        /**
         * Must run before the app's component builds its Server. Adyen's components are pointed here too.
         */
        @JvmStatic
        fun pointAppAt(context: Context, url: String) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(CURRENT_SERVER, Server(url = url).toJson())
                .putString(ADYEN_SERVER, "${url}checkoutshopper/")
                .commit()
        }
    }
}
