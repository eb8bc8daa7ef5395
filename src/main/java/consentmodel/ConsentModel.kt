package consentmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

typealias ConsentCategory = consent.ConsentCategory

/** The storage text of a purpose: [textRes] with the [args] part linked to the url of [linkRes]. */
@Parcelize
data class StorageDescription(val textRes: Int, val args: Int, val linkRes: Int) : Parcelable

/** A service named in a purpose; the values are string resources, the privacy policy a url. */
@Parcelize
data class ConsentServiceContent(
    val service: Int?,
    val purpose: Int?,
    val privacyPolicy: String,
    val expiry: Int?,
    val name: Int?,
    val provider: Int?,
) : Parcelable
