/*
 * Address labels a user picks, serialized with kotlinx.serialization.
 */
package app.addressedit

import kotlinx.serialization.Serializable

@Serializable
enum class AddressType {
    HOME,
    WORK,
    OTHER
}
