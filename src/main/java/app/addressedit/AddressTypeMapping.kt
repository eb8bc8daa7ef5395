package app.addressedit

/** The case number of each address type in the screens' switches, by ordinal: HOME 1, WORK 2, OTHER 3. */
object AddressTypeMapping {
    @JvmField
    val enumSwitchMapping0: IntArray = IntArray(AddressType.values().size).also { mapping ->
        mapping[AddressType.HOME.ordinal] = 1
        mapping[AddressType.WORK.ordinal] = 2
        mapping[AddressType.OTHER.ordinal] = 3
    }
}
