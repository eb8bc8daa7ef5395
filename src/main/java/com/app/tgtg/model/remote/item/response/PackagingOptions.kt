/*
 * Packaging rules, each with the name it reports for tracking.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class PackagingOptions(val trackingName: String) {
    UNKNOWN("unknown"),
    CANT_BRING_ANYTHING("cant_bring_anything"),
    /**
     * Three tracking names are shared by two constants each, so a trackingName does not map back
     * to a single constant.
     */
    CAN_NOT_BRING_ANYTHING("cant_bring_anything"),
    BAG_ALLOWED("bag_allowed"),
    MUST_BRING_BAG("must_bring_bag"),
    MUST_BRING_PACKAGING("must_bring_packaging"),
    ADDITIONAL_CHARGES_MAY_APPLY("additional_charges_may_apply"),
    ADDITIONAL_CHARGE("additional_charges_may_apply"),
    ADDITIONAL_CHARGES_MANDATED("additional_charges_mandated"),
    ADDITIONAL_MANDATED_CHARGE("additional_charges_mandated")
}
