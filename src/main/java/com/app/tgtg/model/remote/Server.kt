package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A backend the app talks to; debug builds may switch between those of [EnvironmentListResult].
 * The "currentServer" entry of the "TGTGas.PREF" preferences holds [toJson] of the chosen one;
 * without it the production server is used. [url] comes first, so Server(url) names a server.
 */
@Serializable
data class Server(
    val url: String = DEFAULT_URL,
    val name: String = "Production",
) {
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        const val DEFAULT_URL = "https://api.app.example/"

        private val json = Json { ignoreUnknownKeys = true }

        /** The server stored as [value], or null when there is none or it cannot be read. */
        @JvmStatic
        fun fromJson(value: String?): Server? =
            value?.let { runCatching { json.decodeFromString(serializer(), it) }.getOrNull() }
    }
}
