package mediatype

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypeFactory {
    /** Parses a content type such as "application/json"; throws on a malformed one. */
    @JvmStatic
    fun get(value: String): MediaType = value.toMediaType()
}
