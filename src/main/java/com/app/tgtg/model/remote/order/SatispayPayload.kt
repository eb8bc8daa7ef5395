package com.app.tgtg.model.remote.order

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** What the backend returns to hand a payment over to the Satispay app. */
@Parcelize
@Serializable
data class SatispayPayload(
    val redirectUrl: String? = null
) : android.os.Parcelable
