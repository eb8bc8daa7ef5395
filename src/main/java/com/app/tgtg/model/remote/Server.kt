package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A backend; "currentServer" in "TGTGas.PREF" holds [toJson] of the chosen one, else production is used.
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

        @JvmStatic
        fun fromJson(value: String?): Server? =
            value?.let { runCatching { json.decodeFromString(serializer(), it) }.getOrNull() }
    }
}
