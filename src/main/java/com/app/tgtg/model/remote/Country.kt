package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val isoCode: String = "",
    val name: String? = null,
    val phoneCode: String? = null
)
