package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** A score from 1 to 5 with the keys of the reasons picked for it. */
@Serializable
data class Rating(
    var value: Int = 0,
    val reasons: List<String>? = null
) {
    constructor(score: Int) : this(value = score)

    /** The order card's name for [value]. */
    var score: Int
        get() = value
        set(score) {
            value = score
        }
}
