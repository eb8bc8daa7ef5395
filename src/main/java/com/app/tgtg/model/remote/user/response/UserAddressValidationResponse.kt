/*
 * Address check result: isValid defaults to false, and a suggested UserAddress may be given. It is
 * Parcelable, so it can be put in a Bundle.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UserAddressValidationResponse(
    val isValid: Boolean = false,
    val suggestedAddress: UserAddress? = null
) : android.os.Parcelable
